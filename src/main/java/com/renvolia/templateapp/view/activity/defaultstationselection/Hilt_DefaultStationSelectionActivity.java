/*
 * Injects DefaultStationSelectionActivity through Hilt. The constructor registers a listener that
 * calls injectOnce when a context becomes available. injectOnce takes the component from the
 * lazily built ActivityComponentManager, casts it to DefaultStationSelectionInjector and hands it
 * this activity.
 */
package com.renvolia.templateapp.view.activity.defaultstationselection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.shell.BaseActivity;

public abstract class Hilt_DefaultStationSelectionActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by threads that read
     * it without the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before inject is called, so any later or reentrant call to injectOnce does nothing.
     */
    private boolean injected = false;

    Hilt_DefaultStationSelectionActivity() {
        registerInjectListener();
    }

    // Injects the activity's dependencies as soon as a context is available.
    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which stays the fallback for view
        // models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The second check inside the lock stops two racing threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DefaultStationSelectionInjector) generatedComponent()).inject(((DefaultStationSelectionActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
