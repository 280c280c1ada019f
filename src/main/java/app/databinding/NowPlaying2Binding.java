/*
 * Declares an abstract binding base for a now-playing layout tied to a NowPlaying2VM. It exposes
 * eighteen views as final fields: four images, five layout containers, two option strips, a
 * progress panel and six text views. A subclass supplies these views through the constructor and
 * implements setViewModel. getViewModel only reads the stored model back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.HomeHeroOptionsHorizontal;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2.NowPlaying2VM;

public abstract class NowPlaying2Binding extends ViewDataBinding {
  @NonNull
  public final AIMImageView backgroundImage;

  @NonNull
  public final AIMImageView artImage;

  @NonNull
  public final AIMImageView stationLogo;

  @NonNull
  public final AIMImageView playIcon;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final AIMAspectRatioFrameLayout ratioLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final HomeHeroOptionsHorizontal optionsLeft;

  @NonNull
  public final HomeHeroOptionsHorizontal optionsRight;

  @NonNull
  public final AIMHorizontalProgressPanel progressPanel;

  @NonNull
  public final AimTextView titleText;

  @NonNull
  public final AimTextView subtitleText;

  @NonNull
  public final AimTextView timeText;

  @NonNull
  public final AimTextView elapsedText;

  @NonNull
  public final AimTextView nextTimeText;

  @NonNull
  public final AimTextView statusText;

  /**
   * Protected so the subclass's setViewModel can write it; it stays null until that method runs.
   */
  @Bindable
  protected NowPlaying2VM mViewModel;

  /**
   * Parameters arrive in the same order the fields are assigned below, so adding or reordering a
   * view changes this signature and every caller together. The super call hands the root and local
   * field count to ViewDataBinding before any field is set.
   */
  protected NowPlaying2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AIMImageView backgroundImage, AIMImageView artImage, AIMImageView stationLogo,
      AIMImageView playIcon, LinearLayout controlsLayout, AIMAspectRatioFrameLayout ratioLayout,
      LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout,
      HomeHeroOptionsHorizontal optionsLeft, HomeHeroOptionsHorizontal optionsRight,
      AIMHorizontalProgressPanel progressPanel, AimTextView titleText, AimTextView subtitleText,
      AimTextView timeText, AimTextView elapsedText, AimTextView nextTimeText,
      AimTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.artImage = artImage;
    this.stationLogo = stationLogo;
    this.playIcon = playIcon;
    this.controlsLayout = controlsLayout;
    this.ratioLayout = ratioLayout;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.optionsLeft = optionsLeft;
    this.optionsRight = optionsRight;
    this.progressPanel = progressPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.elapsedText = elapsedText;
    this.nextTimeText = nextTimeText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable NowPlaying2VM viewModel);

  /**
   * Nullable because the field is null before setViewModel runs, and setViewModel itself accepts
   * null.
   */
  @Nullable
  public NowPlaying2VM getViewModel() {
    return mViewModel;
  }
}
