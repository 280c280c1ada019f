/*
 * Declares an abstract binding base for an on-demand detail fragment layout. It keeps ten views as
 * final fields, among them a floating action button, a play button, a progress panel and three
 * text views. It also holds two bindable variables, an OnDemandDetailFragmentVM and a
 * LifecycleOwner. Only setViewModel is left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail.OnDemandDetailFragmentVM;

public abstract class OnDemandDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AIMImageButton playButton;

  @NonNull
  public final AIMImageView artImage;

  @NonNull
  public final AppCompatImageView actionIcon;

  /**
   * A plain ImageView, unlike artImage, so only the standard ImageView API applies to it;
   * actionIcon is likewise an AppCompatImageView.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AIMAspectRatioFrameLayout ratioLayout;

  @NonNull
  public final AIMVerticalProgressPanel progressPanel;

  @NonNull
  public final AimTextView titleText;

  @NonNull
  public final AimTextView subtitleText;

  @NonNull
  public final AimTextView descriptionText;

  @Bindable
  protected OnDemandDetailFragmentVM mViewModel;

  @Bindable
  protected LifecycleOwner mLifecycleOwner;

  /**
   * Views are handed in already located and become final. The super call passes the root and local
   * field count to ViewDataBinding first.
   */
  protected OnDemandDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fab, AIMImageButton playButton,
      AIMImageView artImage, AppCompatImageView actionIcon, ImageView backgroundImage,
      AIMAspectRatioFrameLayout ratioLayout, AIMVerticalProgressPanel progressPanel,
      AimTextView titleText, AimTextView subtitleText, AimTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.playButton = playButton;
    this.artImage = artImage;
    this.actionIcon = actionIcon;
    this.backgroundImage = backgroundImage;
    this.ratioLayout = ratioLayout;
    this.progressPanel = progressPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Accepts null, which clears the model; what the views show then depends on the subclass.
   */
  public abstract void setViewModel(@Nullable OnDemandDetailFragmentVM viewModel);
}
