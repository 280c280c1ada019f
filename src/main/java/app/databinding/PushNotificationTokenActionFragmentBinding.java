/*
 * Base binding for a push-token action layout that keeps its icon, title and token views. It
 * declares bind methods for a lifecycle owner and a PushNotificationTokenActionFragmentVM that a
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.settings.PushNotificationTokenActionFragmentVM;

public abstract class PushNotificationTokenActionFragmentBinding extends ViewDataBinding {
  public final AIMImageView tokenIcon;

  public final AimTextView titleView;

  public final AimTextView tokenView;

  /**
   * Both protected fields are left for a subclass to fill; this class never sets them.
   */
  protected LifecycleOwner mLifecycleOwner;

  protected PushNotificationTokenActionFragmentVM mViewModel;

  protected PushNotificationTokenActionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AIMImageView tokenIcon, AimTextView titleView, AimTextView tokenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tokenIcon = tokenIcon;
    this.titleView = titleView;
    this.tokenView = tokenView;
  }

  public abstract void bindLifecycleOwner(LifecycleOwner lifecycleOwner);

  public abstract void bindViewModel(PushNotificationTokenActionFragmentVM viewModel);
}
