/*
 * Base binding for a video item that stores an image, thumbnail, RelativeLayout container and
 * title view passed in by a subclass. Binding a VeltaRioYouTubeItemVM is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM;

@SuppressWarnings("unchecked")
public abstract class VeltaRioYouTubeItemBinding3 extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * The thumbnail is an AIMImageView, while imageView is a plain ImageView.
   */
  public final AIMImageView thumbnailView;

  public final RelativeLayout container;

  public final AimTextView titleView;

  /**
   * Protected for subclasses; this class never assigns it.
   */
  protected VeltaRioYouTubeItemVM mViewModel;

  protected VeltaRioYouTubeItemBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, AIMImageView thumbnailView,
      RelativeLayout container, AimTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.container = container;
    this.titleView = titleView;
  }

  public abstract void bindViewModel(VeltaRioYouTubeItemVM viewModel);
}
