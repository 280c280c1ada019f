/*
 * Base binding for a channel list item that stores the six views a subclass passes in. Binding an
 * ODChannelListItemViewVM is left to the subclass through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM;

@SuppressWarnings("unchecked")
public abstract class ODChannelListItemBinding2 extends ViewDataBinding {
  public final ImageView imageView;

  public final AIMImageView logoView;

  public final LinearLayout container;

  public final LinearLayout itemLayout;

  public final AimTextView titleView;

  public final AimTextView subtitleView;

  /**
   * Protected for subclasses; nothing here assigns it, so it stays null unless a subclass stores a
   * view model.
   */
  protected ODChannelListItemViewVM mViewModel;

  protected ODChannelListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AIMImageView logoView, LinearLayout container, LinearLayout itemLayout,
      AimTextView titleView, AimTextView subtitleView) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.logoView = logoView;
    this.container = container;
    this.itemLayout = itemLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void bindViewModel(ODChannelListItemViewVM viewModel);
}
