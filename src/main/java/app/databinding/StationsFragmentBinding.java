/*
 * Base for a stations fragment binding that exposes no views, only view model and lifecycle owner
 * fields, with setViewModel left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM;

public abstract class StationsFragmentBinding extends ViewDataBinding {

  protected StationsFragmentVM viewModel;
  protected androidx.lifecycle.LifecycleOwner lifecycleOwner;

  protected StationsFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  public abstract void setViewModel(final StationsFragmentVM viewModel);
}
