package fragmentbase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import k40.f_2;

/**
 * Base fragment that supplies a component-aware context and inflater, and injects itself on
 * attach.
 */
public abstract class HiltFragment extends Fragment implements n40.b_2 {

    // Component manager, created lazily under componentLock
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private boolean injected = false;

    /**
     * Passes the layout id to Fragment so the view can be inflated from it.
     */
    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the context wrapper once via {@link f_2#b} and reads the getContext flag.
     */
    private void initializeComponentContext() {
        // The wrapper is built only on the first attach. Both onAttach overloads rely on this
        // guard.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = g40.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object A0() {
        return getComponentManager().A0();
    }

    /**
     * Returns this Fragment's component manager {@link f_2}, creating it once.
     */
    public final f_2 getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check stops two threads from creating it twice.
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
     * Creates a new {@link f_2}.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // Both onAttach overloads call this, and the flag limits injection to one time.
        if (!injected) {
            injected = true;
            ((FragmentInjector) A0())
                    .inject((ScheduleFragment) n40.d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, null is returned unless the flag read from g40.a_2 turned this check off.
        // Otherwise the wrapper is built on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j40.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // Views inflated with this inflater get the component-aware context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a contextWrapper was built before, the new onAttach must come from
        // the same activity.
        n40.c_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // The assertion above guarantees that a reused wrapper belongs to this activity.
        initializeComponentContext();
        inject();
    }
}
