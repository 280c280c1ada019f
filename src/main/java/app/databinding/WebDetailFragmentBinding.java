/*
 * Base binding for a web detail layout that exposes no views and only declares bind methods for a
 * lifecycle owner and a WebDetailFragmentVM.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM;

public abstract class WebDetailFragmentBinding extends ViewDataBinding {
  protected LifecycleOwner mLifecycleOwner;

  protected WebDetailFragmentVM mViewModel;

  /**
   * With no view fields, only the root and the field count reach the superclass.
   */
  protected WebDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void bindLifecycleOwner(LifecycleOwner lifecycleOwner);

  public abstract void bindViewModel(WebDetailFragmentVM viewModel);
}
