/*
 * Fragment base that connects a fragment to Hilt injection. A FragmentComponentManager is created
 * lazily under double-checked locking and supplies the generated component. Both onAttach
 * overloads first wrap the host context through initContext and then call inject. Inject casts
 * that component to FragmentInjector and this fragment to VideoFragment, and runs at most once.
 * getContext and onGetLayoutInflater hand out the wrapped context, so callers and inflated views
 * see the component's context.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean contextReady;
    private boolean injected = false;

    BaseHiltFragment(int resId) {
        super(resId);
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the library's getContext fix is disabled, getContext keeps returning the
            // wrapper even after the host context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets readers skip the lock once it is set; the second check inside
        // the lock stops two threads from each creating a manager.
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    /**
     * Creates a new component manager ({@link FragmentComponentManager}).
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment, only once.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so when both onAttach overloads run for one
            // attach, injection still happens only once.
            injected = true;
            FragmentInjector injector = ((FragmentInjector) generatedComponent());
            // The cast throws ClassCastException unless the concrete fragment is a VideoFragment.
            injector.inject(((VideoFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * @see Fragment#getContext()
     */
    @Override
    public Context getContext() {
        // Once the super context is null, as after detach, null is returned unless contextReady
        // was set from the fix flag.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        inject();
    }

}
