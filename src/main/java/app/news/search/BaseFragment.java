package app.news.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.FragmentComponentHolder;
import contextfix.GetContextFix;
import injection.Casts;
import injection.Checks;
import injection.ComponentHolder;
import viewmodels.ViewModelFactories;

/**
 * BaseFragment.java :
 * <p>
 * Base of the News Search Fragment, setting up its component and injection
 */
public abstract class BaseFragment extends Fragment implements ComponentHolder {

    BaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built holder.
     */
    private volatile FragmentComponentHolder componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContext;

    /**
     * Wraps the base context only once; later calls keep the first wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentHolder.wrapContext(super.getContext(), this);
            disableGetContext = GetContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * @return The ComponentManager for this context.
     */
    public final FragmentComponentHolder componentManager() {
        // Fast path without locking; the second null check under the lock stops two threads from
        // each creating a holder.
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
    protected FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    private boolean injected = false;

    /**
     * Injection entry point.
     */
    protected void inject() {
        // The flag makes repeated attach callbacks inject only once.
        if (!injected) {
            // Avoid injecting twice
            injected = true;

            // Inject into fragment
            ((HiltInjector) generatedComponent()).inject((NewsSearchFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null; returning null keeps that behaviour unless the
        // fix flag turns it off.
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
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        // The super call must run first so the base context exists before it is wrapped and
        // injection reads it.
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
        // The inflater is cloned with the wrapped context so inflated views see this fragment's
        // component.
        return result.cloneInContext(FragmentComponentHolder.wrapInflaterContext(result, this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a different activity would keep a wrapper of the old
        // one; the check rejects that.
        ContextWrapper wrapper = componentContext;
        Checks.checkState(
                wrapper == null || FragmentComponentHolder.unwrapActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
