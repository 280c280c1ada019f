/*
 * Hilt base for the news search fragment: it lazily builds a component manager, wraps the
 * fragment's context so lookups go through that component, and injects the fragment once on
 * attach. Both onAttach overloads build the wrapped context before calling inject. inject casts
 * the generated component to HiltInjector and this to NewsSearchFragment, so the concrete subclass
 * must be that fragment. getContext returns the wrapper instead of the raw host context, layout
 * inflaters are cloned onto a wrapper, and the view model factory is wrapped by Hilt's default
 * fragment factory.
 */
package app.news.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * BaseFragment.java :
 * <p>
 * Base of the News Search Fragment, setting up its component and injection
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {

    BaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Volatile so the double-checked lock in componentManager sees a fully built manager without
     * taking the lock on every read.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContext;

    private void initializeComponentContext() {
        // Only the first wrapper is kept, and both onAttach overloads and getContext rely on that
        // same cached instance.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * @return The ComponentManager for this context.
     */
    public final FragmentComponentManager componentManager() {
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
     * @return a new ComponentManager instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean injected = false;

    /**
     * Injection entry point.
     */
    protected void inject() {
        // The flag makes injection happen once even when both onAttach overloads run.
        if (!injected) {
            // Avoid injecting twice
            injected = true;

            // Inject into fragment
            ((HiltInjector) generatedComponent()).inject((NewsSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context yet, null is returned unless the fix flag is disabled, in which
        // case a wrapper is built anyway.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Rejects an attach to a different activity, since the cached wrapper and the injected
        // fields belong to the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
