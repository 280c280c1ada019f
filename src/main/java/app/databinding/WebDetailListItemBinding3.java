/*
 * Declares the base for a web detail list item binding, which holds final references to an icon
 * view, a content container, an action container and a title view. It also carries a
 * WebDetailListItemViewVM field for subclasses to fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM;

public abstract class WebDetailListItemBinding3 extends androidx.databinding.ViewDataBinding {

  public final ImageView iconView;
  public final LinearLayout contentContainer;
  public final LinearLayout actionContainer;
  public final AimTextView titleView;
  protected WebDetailListItemViewVM viewModel;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the four
   * mapped views.
   */
  protected WebDetailListItemBinding3(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView iconView, final LinearLayout contentContainer,
      final LinearLayout actionContainer, final AimTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contentContainer = contentContainer;
    this.actionContainer = actionContainer;
    this.titleView = titleView;
  }

  public abstract void setViewModel(final WebDetailListItemViewVM vm);
}
