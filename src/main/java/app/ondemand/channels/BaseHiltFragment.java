package app.ondemand.channels;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import k40.f_2;

public abstract class BaseHiltFragment extends Fragment implements n40.b_2 {

  private ContextWrapper contextWrapper;
  private boolean retainedFlag;
  private boolean injected = false;

  BaseHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs once: the wrapper and retained flag are fixed by the first context seen.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(
          super.getContext(), this);
      retainedFlag = g40.a_2.a(
          super.getContext());
    }
  }

  @Override
  public final Object A0() {
    return getComponentManager().A0();
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking; the field is volatile so another thread sees a fully built
      // manager.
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
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();

  /**
   * Injects this fragment once; called from the onAttach methods.
   */
  protected void injectIfNeeded() {
    // The flag is set before inject runs, so both onAttach overloads together still inject only
    // once.
    if (!injected) {
      injected = true;
      ((FragmentInjector) A0()).inject((OnDemandChannelsFragment) n40.d_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when detached unless the retained flag was set during initContext.
    if (super.getContext() == null && !retainedFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return j40.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(
        f_2.c(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Asserts a second attach targets the same activity as the first, since the wrapper kept from
    // the first attach would otherwise point at the old one.
    ContextWrapper wrappedActivity = contextWrapper;
    n40.c_2.c(
        wrappedActivity == null || f_2.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContext();
    injectIfNeeded();

  }
}
