/*
 * Declares an abstract binding base for a catch-up item layout. It exposes a play-and-progress
 * button, two images, three layout containers and two text views as final fields. It also holds a
 * bindable VeltaRioCatchupItemVM that a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM;

public abstract class VeltaRioCatchupItemBinding3 extends ViewDataBinding {
  @NonNull
  public final AIMPlayAndProgressButton playButton;

  /**
   * A plain ImageView, while channelLogo is an AIMImageView, so the two take different setters.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AIMImageView channelLogo;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AimTextView titleText;

  @NonNull
  public final AimTextView subtitleText;

  @Bindable
  protected VeltaRioCatchupItemVM mViewModel;

  /**
   * The super call comes first; the eight views are then fixed for the binding's lifetime.
   */
  protected VeltaRioCatchupItemBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, AIMPlayAndProgressButton playButton, ImageView thumbnail,
      AIMImageView channelLogo, RelativeLayout topLayout, RelativeLayout bottomLayout,
      LinearLayout infoLayout, AimTextView titleText, AimTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.channelLogo = channelLogo;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable VeltaRioCatchupItemVM viewModel);
}
