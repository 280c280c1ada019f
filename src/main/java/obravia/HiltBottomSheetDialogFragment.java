package obravia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import k40.f_2;

/**
 * Base bottom sheet that supplies a component-aware context and inflater, and injects itself on
 * attach.
 */
public abstract class HiltBottomSheetDialogFragment
  extends BottomSheetDialogFragment
  implements n40.b_2 {

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private boolean injected = false;

    /**
     * The package-private constructor limits subclasses to this package.
     */
    HiltBottomSheetDialogFragment() {}

    @Override
    public final Object A0() {
        return getComponentManager().A0();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking on the volatile field creates the manager exactly once across
        // threads.
        if (componentManager == null) {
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
        // The flag stops a second onAttach overload from injecting twice.
        if (!injected) {
            injected = true;
            ((BottomSheetInjector) A0())
              .inject((ActionBottomSheetFragment) n40.d_2.a(this));
        }
    }

    private void initializeComponentContext() {
        // The wrapper is built only once. Later attaches reuse it, which is why the onAttach check
        // requires the same activity.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = g40.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, null is returned unless the flag read from g40.a_2 turned this check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j40.a_2.b(this,
          super.getDefaultViewModelProviderFactory());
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
        // Clones the inflater so that inflated views see the wrapped context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /**
     * This overload and onAttach(Context) both call initializeComponentContext() and inject().
     * Both calls are guarded, so running both is harmless.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a contextWrapper was built before, the new onAttach must come from
        // the same activity.
        n40.c_2.c(
          contextWrapper == null || f_2.d(contextWrapper) == activity,
          "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
