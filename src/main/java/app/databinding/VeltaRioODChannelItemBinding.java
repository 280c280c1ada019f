/*
 * Base binding for an on-demand channel item that stores the image, logo, container, item layout,
 * title and subtitle views passed in by a subclass. Binding a VeltaRioODChannelItemViewVM is left
 * to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM;

@SuppressWarnings("unchecked")
public abstract class VeltaRioODChannelItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final AIMImageView logoView;

  public final LinearLayout container;

  /**
   * The item layout is a RelativeLayout here, whereas the comparable field in
   * ODChannelListItemBinding2 is a LinearLayout.
   */
  public final RelativeLayout itemLayout;

  public final AimTextView titleView;

  public final AimTextView subtitleView;

  /**
   * Protected for subclasses; this class never assigns it.
   */
  protected VeltaRioODChannelItemViewVM mViewModel;

  protected VeltaRioODChannelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, AIMImageView logoView, LinearLayout container,
      RelativeLayout itemLayout, AimTextView titleView, AimTextView subtitleView) {
    // Views are stored after the superclass constructor, in the order the constructor receives
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.logoView = logoView;
    this.container = container;
    this.itemLayout = itemLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void bindViewModel(VeltaRioODChannelItemViewVM viewModel);
}
