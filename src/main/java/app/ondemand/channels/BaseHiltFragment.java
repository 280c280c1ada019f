/*
 * Base fragment that connects a Hilt fragment component to the fragment lifecycle. On attach it
 * wraps the host context and then injects the fragment once through the generated component, which
 * is created lazily under double-checked locking. getContext and the layout inflater hand out the
 * wrapped context, so lookups inside the fragment reach the fragment component. The default view
 * model factory is routed through Hilt's fragment factory.
 */
package app.ondemand.channels;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * Set only when the wrapper is first built. When true, getContext keeps returning the wrapper
   * even after super.getContext() becomes null.
   */
  private boolean retainedFlag;
  /**
   * Guards injectIfNeeded so that repeated attaches inject only the first time.
   */
  private boolean injected = false;

  BaseHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // The wrapper is built only once, so later calls keep the first one; onAttach(Activity) checks
    // that a re-attach uses the same activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      retainedFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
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
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Injects this fragment once; called from the onAttach methods.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((OnDemandChannelsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach when the retained flag is off, this returns null rather than
    // building a wrapper around a null context.
    if (super.getContext() == null && !retainedFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // In androidx, super.onAttach(Context) can itself call onAttach(Activity), so both paths may
    // run for a single attach; the null check in initContext and the injected flag turn the second
    // run into a no-op.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapped context, so views inflated for this fragment resolve
    // through the fragment component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedActivity = contextWrapper;
    // A second attach to a different activity is rejected because the existing wrapper is bound to
    // the first one; on the first attach the wrapper is still null, so the check passes.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContext();
    injectIfNeeded();

  }
}
