/*
 * Base activity that injects its dependencies into a YouTubeActivity through Hilt's
 * ActivityComponentManager. The constructor registers a context-available listener, so inject runs
 * once the activity has a context. inject asks generatedComponent for the component, casts it to
 * YouTubeActivityInjector and hands it this activity. generatedComponent creates the component
 * manager lazily, using double-checked locking. The injected flag keeps a repeated callback from
 * injecting twice, and the view model factory is wrapped by Hilt's default factories.
 */
package com.renvolia.templateapp.view.activity.youtube;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.shell.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltYouTubeActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // Component manager, created lazily under componentLock
    private volatile ActivityComponentManager componentManager;

    /**
     * Guards creation of componentManager; because that field is volatile, the unlocked first
     * check sees either null or a fully built manager.
     */
    private final Object componentLock = new Object();

    /**
     * Set before injection starts, so any later call of inject does nothing.
     */
    private boolean injected = false;

    HiltYouTubeActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrap the default factory
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns this Activity's {@link ActivityComponentManager}, creating it once.
     * To create the component manager, see {@link #createComponentManager()}.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked: the unlocked read skips locking once the manager exists, and the second
        // read inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the Activity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((YouTubeActivityInjector) generatedComponent())
                    .inject((YouTubeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
