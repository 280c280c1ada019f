/*
 * Base for a news item binding that holds a plain image, an AIM image, a linear layout and a text
 * view, plus a view model that subclasses supply through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM;

public abstract class VeltaRioNewsItemBinding3 extends ViewDataBinding {

  // views
  public final ImageView imageView;
  public final AIMImageView aimImage;
  public final LinearLayout layout;
  public final AimTextView textView;
  protected VeltaRioNewsItemVM viewModel;

  /**
   * The order imageView, aimImage, layout, textView decides which field gets which view, so a
   * subclass must pass them in that order.
   */
  protected VeltaRioNewsItemBinding3(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView imageView, final AIMImageView aimImage, final LinearLayout layout, final AimTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.aimImage = aimImage;
    this.layout = layout;
    this.textView = textView;
  }

  public abstract void setViewModel(final VeltaRioNewsItemVM viewModel);
}
