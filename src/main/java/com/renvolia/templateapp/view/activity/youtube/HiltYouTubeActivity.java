package com.renvolia.templateapp.view.activity.youtube;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.shell.BaseActivity;

import n40.d_2;

/**
 * Base activity that builds its component manager lazily and injects itself once, as soon as a
 * context becomes available.
 */
public abstract class HiltYouTubeActivity extends BaseActivity implements n40.b_2 {

    // Component manager, created lazily under componentLock
    private volatile k40.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltYouTubeActivity() {
        // Registering in the constructor makes injection run before any later context-available
        // callback or lifecycle code that needs injected fields.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new e.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object A0() {
        // Asks the component manager, which is built on first call.
        return getComponentManager().A0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrap the default factory
        return j40.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns this Activity's {@link k40.a_2}, creating it once.
     * To create the component manager, see {@link #createComponentManager()}.
     */
    public final k40.a_2 getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check stops two threads from both creating one.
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
     * Creates a new component manager {@link k40.a_2}.
     */
    protected k40.a_2 createComponentManager() {
        return new k40.a_2(this);
    }

    /**
     * Injects the Activity.
     */
    protected void inject() {
        // The injected flag makes repeat calls do nothing, so the activity is injected at most
        // once.
        if (!injected) {
            injected = true;
            ((YouTubeActivityInjector) A0())
                    .inject((YouTubeActivity) d_2.a(this));
        }
    }
}
