/*
 * Declares an abstract binding base for a fragment layout that holds a bindable EvmeTraFragmentVM
 * and a LifecycleOwner, and leaves setViewModel for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM;

public abstract class EvmeTraFragmentBinding extends ViewDataBinding {
  @Bindable
  protected EvmeTraFragmentVM viewModel;

  @Bindable
  protected LifecycleOwner lifecycleOwner;

  protected EvmeTraFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EvmeTraFragmentVM viewModel);

}
