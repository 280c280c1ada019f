/*
 * Provides NewsActivity's Hilt injection. A listener registered in the constructor runs injectOnce
 * once a context is available. That method asks componentManager for the component, casts it to
 * NewsInjector and injects this activity; the same manager backs generatedComponent.
 */
package com.renvolia.templateapp.view.activity.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.shell.BaseActivity;

public abstract class Hilt_NewsActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile pairs with the double-checked locking in componentManager so the unlocked read
     * never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_NewsActivity() {
        // Registered during construction, so the listener is in place before the activity's
        // creation reports that a context is available.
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
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under componentManagerLock, so two threads that pass the first check
                // together still create only one manager.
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
        // The flag is set before inject, so a reentrant call during injection returns without
        // injecting again.
        if (!injected) {
            injected = true;
            ((NewsInjector) generatedComponent())
                    .inject(((NewsActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

}
