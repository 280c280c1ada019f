/*
 * Base fragment that injects a ScheduleFragment through Hilt's FragmentComponentManager when it
 * attaches. Either onAttach overload builds a context wrapper around the host context once and
 * then calls inject. inject casts the lazily created component to FragmentInjector and runs only
 * once per instance. getContext and onGetLayoutInflater hand out wrapped contexts rather than the
 * raw host context, and the view model factory is wrapped by Hilt's default factories. The
 * onAttach(Activity) overload rejects a reattach to a different activity.
 */
package fragmentbase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    // Component manager, created lazily under componentLock
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Built once from the host context and reused; a later onAttach(Activity) must come from the
     * same activity.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix when the wrapper is built. While true, getContext skips its
     * early null return.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the context wrapper once via {@link FragmentComponentManager#createContextWrapper} and reads the getContext flag.
     */
    private void initializeComponentContext() {
        // The null check keeps the first wrapper. Both onAttach overloads and getContext call
        // this, so only the first call builds it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns this Fragment's component manager {@link FragmentComponentManager}, creating it once.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: a volatile read without the lock, then a second check under
        // componentLock, so only one manager is ever created.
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
     * Creates a new {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Set before injecting, so running both onAttach overloads for one attach injects only
        // once.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((ScheduleFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, null is returned unless the FragmentGetContextFix flag turned this check off.
        // Otherwise the wrapper is built on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of its own context, so views it inflates see the
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a contextWrapper was built before, the new onAttach must come from
        // the same activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
