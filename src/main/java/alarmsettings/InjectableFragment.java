package alarmsettings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import k40.f_2;

/**
 * A base fragment that injects itself once on attach and wraps its context and inflater through
 * f_2.
 */
public abstract class InjectableFragment extends Fragment implements n40.b_2 {

    private final Object componentLock = new Object();

    private volatile f_2 componentManager;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private boolean injected = false;

    InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            // This is computed once, together with the wrapper; later calls keep the first values.
            disableGetContextFix = g40.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object A0() {
        return componentManager().A0();
    }

    public final f_2 componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field makes sure a fully built manager is seen
            // without taking the lock every time.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so attaching again, through either onAttach
            // overload, never injects twice.
            injected = true;
            ((FragmentInjector) A0()).injectFragment((AlarmSettingsDaysFragment) n40.d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, this returns null unless the fix is disabled, in which case the stale
        // wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j40.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that inflated views get the wrapped context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Attaching again to a different activity than the one wrapped first fails with the given
        // message.
        n40.c_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        initializeContext();
        inject();
    }
}
