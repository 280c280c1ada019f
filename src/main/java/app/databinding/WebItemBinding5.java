/*
 * Base for a web item binding that holds a plain image, an AIM image, a relative layout and a text
 * view, with a view model that subclasses supply through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM;

public abstract class WebItemBinding5 extends ViewDataBinding {

  // views
  public final ImageView imageView;
  public final AIMImageView aimImage;
  /**
   * This is a RelativeLayout, where the news item bindings use LinearLayout, so code that reaches
   * layout must use this type.
   */
  public final RelativeLayout layout;
  public final AimTextView textView;
  protected WebItemVM viewModel;

  protected WebItemBinding5(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView imageView, final AIMImageView aimImage, final RelativeLayout layout, final AimTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.aimImage = aimImage;
    this.layout = layout;
    this.textView = textView;
  }

  public abstract void setViewModel(final WebItemVM viewModel);
}
