/*
 * Declares typed references to a list item row's views and a slot for its row view model. A
 * concrete subclass passes the views from the inflated layout into the constructor and implements
 * setItemVm. Every view field is final and assigned once there, so the references never change
 * over the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM;

public abstract class OdListItemBinding extends ViewDataBinding {

  public final AIMPlayAndProgressButton playAndProgressButton;
  public final FrameLayout topFrame;
  public final RelativeLayout topLayout;
  public final RelativeLayout bottomLayout;
  public final FrameLayout middleFrame;
  public final RelativeLayout sideLayout;
  public final ImageButton imageButton;
  public final AIMImageView primaryImage;
  public final AIMImageView secondaryImage;
  public final AIMImageView tertiaryImage;
  public final AIMVerticalProgressPanel verticalProgress;
  public final AIMHorizontalProgressPanel horizontalProgress;
  public final ImageView logoImage;
  public final AimTextView titleText;
  public final AimTextView subtitleText;

  /**
   * Protected so subclass binding code can read the row model; this class itself never reads or
   * writes it.
   */
  protected ODListItemVM itemVm;

  /**
   * localFieldCount tells the base class how many observable fields the subclass registers. The
   * views are stored exactly as given, and the parameter order differs from the field order, so
   * callers must match this parameter list position by position.
   */
  protected OdListItemBinding(Object component, View view, int localFieldCount,
      AIMPlayAndProgressButton playAndProgressButton, ImageButton imageButton,
      AIMImageView primaryImage, AIMImageView secondaryImage, AIMImageView tertiaryImage,
      ImageView logoImage, FrameLayout topFrame, RelativeLayout topLayout,
      RelativeLayout bottomLayout, FrameLayout middleFrame, RelativeLayout sideLayout,
      AIMVerticalProgressPanel verticalProgress, AIMHorizontalProgressPanel horizontalProgress,
      AimTextView titleText, AimTextView subtitleText) {
    super(component, view, localFieldCount);
    this.playAndProgressButton = playAndProgressButton;
    this.imageButton = imageButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
    this.logoImage = logoImage;
    this.topFrame = topFrame;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.middleFrame = middleFrame;
    this.sideLayout = sideLayout;
    this.verticalProgress = verticalProgress;
    this.horizontalProgress = horizontalProgress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Each concrete binding decides how a new row model is stored and which views it refreshes.
   */
  public abstract void setItemVm(ODListItemVM itemVm);
}
