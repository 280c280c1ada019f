/*
 * Base binding for a track list item. It holds a favourite button, an overflow button, artwork,
 * two layouts and four text views (title, subtitle, duration, status), and leaves binding a
 * TrackItemVM to a subclass through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

public abstract class TrackItemBinding2 extends ViewDataBinding {
  public final AIMImageButton favouriteButton;

  /**
   * The overflow control is a plain ImageButton, while the favourite control is an AIMImageButton.
   */
  public final ImageButton overflowButton;

  public final AIMImageView artworkView;

  public final FrameLayout container;

  public final RelativeLayout itemLayout;

  public final AimTextView titleView;

  public final AimTextView subtitleView;

  public final AimTextView durationView;

  public final AimTextView statusView;

  /**
   * Protected for subclasses; this class never assigns it.
   */
  protected TrackItemVM mViewModel;

  protected TrackItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AIMImageButton favouriteButton, ImageButton overflowButton, AIMImageView artworkView,
      FrameLayout container, RelativeLayout itemLayout, AimTextView titleView,
      AimTextView subtitleView, AimTextView durationView, AimTextView statusView) {
    // Each argument is stored in the public final field of the same name, so callers can reach the
    // views directly without a lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteButton = favouriteButton;
    this.overflowButton = overflowButton;
    this.artworkView = artworkView;
    this.container = container;
    this.itemLayout = itemLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.statusView = statusView;
  }

  public abstract void bindViewModel(TrackItemVM viewModel);
}
