/*
 * Base for a news list item binding that holds a plain ImageView, an AIM image, two linear layouts
 * and a text view, along with a view model that subclasses supply through setViewModel and
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;

public abstract class NewsListItemBinding5 extends ViewDataBinding {

  // views
  public final ImageView imageView;
  public final AIMImageView aimImage;
  public final LinearLayout layout;
  public final LinearLayout layout2;
  public final AimTextView textView;
  protected NewsListItemVM viewModel;

  /**
   * Arguments are taken as imageView, then aimImage, then the two layouts, so the order a subclass
   * passes decides which field holds which view.
   */
  protected NewsListItemBinding5(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView imageView, final AIMImageView aimImage, final LinearLayout layout, final LinearLayout layout2, final AimTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.aimImage = aimImage;
    this.layout = layout;
    this.layout2 = layout2;
    this.textView = textView;
  }

  public abstract void setViewModel(final NewsListItemVM viewModel);

  /**
   * Plain accessor that returns null until the viewModel field has been set.
   */
  public NewsListItemVM getViewModel() {
    return viewModel;
  }
}
