package app.alarm.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import k40.f_2;

/**
 * Base class that wires a fragment into the component manager and injects it once on attach.
 */
public abstract class HiltFragment extends Fragment implements n40.b_2 {

    private ContextWrapper componentContext;

    private boolean disableGetContext;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object A0() {
        return this.getComponentManager().A0();
    }

    /**
     * Runs only once; afterwards the wrapped context and flag stay fixed even if the fragment is
     * detached.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContext = g40.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    public final f_2 getComponentManager()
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
        // Returns null before the first attach unless the flag allows it, so callers cannot obtain
        // an unwrapped context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the default factory so view models are built through the component.
        return j40.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context)
    {
        // The base attach must run first, so super.getContext is not null when the wrapper is
        // built.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the component context, so inflated views see the same
        // context as getContext.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    protected void injectIfNeeded() {
        // The flag is set before the call, so a second attach does not inject twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector) A0()).injectFragment((AlarmSettingsFragment) n40.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        ContextWrapper componentContext = this.componentContext;
        n40.c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

}
