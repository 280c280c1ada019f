/*
 * Base for a station switcher binding that holds a container layout, a switcher recycler list and
 * a title text, with the view model left to subclasses through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.StationSwitcherRecyclerView;
import com.renvolia.templateapp.viewmodel.view.StationSwitcherVM;

public abstract class StationSwitcherBinding extends ViewDataBinding {

  // views
  public final android.widget.LinearLayout layout;
  public final StationSwitcherRecyclerView switcherList;
  public final AimTextView title;
  protected StationSwitcherVM viewModel;

  /**
   * Stores each view in the public final field of the same name; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected StationSwitcherBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final android.widget.LinearLayout layout, final StationSwitcherRecyclerView switcherList, final AimTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.switcherList = switcherList;
    this.title = title;
  }

  public abstract void setViewModel(final StationSwitcherVM viewModel);
}
