/*
 * Declares a track row's views: artwork, title, artist, album and duration texts, a favorite
 * button and a more button. It also holds a slot for the row's track view model. A concrete
 * subclass supplies the views and implements setTrackVm to bind a model to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

public abstract class TrackItemBinding6 extends ViewDataBinding {

  public final AIMImageButton favoriteButton;
  public final ImageButton moreButton;
  public final ImageView artworkImage;
  public final RelativeLayout trackLayout;
  public final LinearLayout detailsLayout;
  public final AimTextView titleText;
  public final AimTextView artistText;
  public final AimTextView durationText;
  public final AimTextView albumText;

  /**
   * Never touched in this class; only subclasses read or assign it.
   */
  protected TrackItemVM trackVm;

  /**
   * All nine views are final and assigned once here, and localFieldCount goes to the base class as
   * the subclass's number of observed fields.
   */
  protected TrackItemBinding6(Object component, View view, int localFieldCount,
      AIMImageButton favoriteButton, ImageButton moreButton, ImageView artworkImage,
      RelativeLayout trackLayout, LinearLayout detailsLayout, AimTextView titleText,
      AimTextView artistText, AimTextView durationText, AimTextView albumText) {
    super(component, view, localFieldCount);
    this.favoriteButton = favoriteButton;
    this.moreButton = moreButton;
    this.artworkImage = artworkImage;
    this.trackLayout = trackLayout;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.artistText = artistText;
    this.durationText = durationText;
    this.albumText = albumText;
  }

  public abstract void setTrackVm(TrackItemVM trackVm);
}
