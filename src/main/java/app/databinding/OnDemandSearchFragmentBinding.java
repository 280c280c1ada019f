/*
 * Base for an on-demand search fragment binding that holds a logo, a panel, a list and three text
 * views, next to view model and lifecycle owner fields. Only setViewModel is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM;

public abstract class OnDemandSearchFragmentBinding extends ViewDataBinding {

  // views
  public final ImageView logo;
  public final RelativeLayout panel;
  public final LinearLayout list;
  public final AimTextView firstText;
  public final AimTextView secondText;
  public final AimTextView thirdText;
  protected OnDemandSearchFragmentVM viewModel;
  /**
   * Unlike Home2FragmentBinding, this class declares no setOwner, so it has no setter for this
   * field.
   */
  protected androidx.lifecycle.LifecycleOwner lifecycleOwner;

  /**
   * The three text views arrive in first, second, third order and are stored in the fields of the
   * same names.
   */
  protected OnDemandSearchFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView logo, final RelativeLayout panel, final LinearLayout list, final AimTextView firstText, final AimTextView secondText, final AimTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.panel = panel;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(final OnDemandSearchFragmentVM viewModel);
}
