/*
 * Base bottom sheet dialog fragment that injects an ActionBottomSheetFragment through Hilt's
 * FragmentComponentManager on attach. Each onAttach overload wraps the host context once and then
 * calls inject. inject casts the lazily built component to BottomSheetInjector and runs at most
 * once. getContext returns that wrapper, and onGetLayoutInflater clones the inflater into a
 * wrapped context. The view model factory is wrapped by Hilt's default factories, and a reattach
 * to a different activity fails the state check in onAttach(Activity).
 */
package obravia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBottomSheetDialogFragment
  extends BottomSheetDialogFragment
  implements GeneratedComponentManager<Object> {

    /**
     * Created on first use under componentLock; it is volatile so that the unlocked check in
     * getComponentManager sees a complete object.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Set together with contextWrapper. When true, getContext does not return null for a missing
     * host context.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    HiltBottomSheetDialogFragment() {}

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: only the first caller, or callers racing it, take the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Guards against a second injection when both onAttach overloads run for one attach.
        if (!injected) {
            injected = true;
            ((BottomSheetInjector) generatedComponent())
              .inject((ActionBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        // Runs its body once; later calls keep the first wrapper and flag, even if the host
        // context has changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, null is returned unless the flag read from FragmentGetContextFix turned this check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a contextWrapper was built before, the new onAttach must come from
        // the same activity.
        Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
