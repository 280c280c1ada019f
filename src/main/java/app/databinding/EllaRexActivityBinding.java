/*
 * Base for an activity layout binding that exposes a single image view, logo, and holds a view
 * model slot that a concrete subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.activity.ellarex.EllaRexActivityVM;

public abstract class EllaRexActivityBinding extends ViewDataBinding {

  // views
  public final AIMImageView logo;
  protected EllaRexActivityVM viewModel;

  /**
   * Stores the logo view in its public final field; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected EllaRexActivityBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AIMImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  public abstract void setViewModel(final EllaRexActivityVM viewModel);
}
