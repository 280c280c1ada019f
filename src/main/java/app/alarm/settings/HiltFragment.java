/*
 * Base fragment that wires a Hilt component into its lifecycle. Either onAttach overload builds a
 * component-aware context wrapper once. It then gets the generated component from a lazily created
 * FragmentComponentManager and has it inject the fragment once per instance. getContext, the
 * layout inflater and the default ViewModel factory are routed through that wrapper or component.
 * The injection step casts this to AlarmSettingsFragment, so concrete subclasses must be that
 * type.
 */
package app.alarm.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Built once by ensureContext and kept after detach, so later calls reuse the same wrapper.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContext;

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to one call per
     * instance.
     */
    private boolean injected = false;

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager()
    {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext()
    {
        // Example: after detach, super.getContext() is null. With the flag false this returns
        // null; with it true it returns the wrapper built on the earlier attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment get a context wrapped for this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a failing injection is not retried by a later onAttach.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((AlarmSettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        ContextWrapper componentContext = this.componentContext;
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The check above reads componentContext first because ensureContext makes it non-null; on
        // the first attach it is still null, so the check passes and the wrapper is built here.
        ensureContext();
        injectIfNeeded();
    }

}
