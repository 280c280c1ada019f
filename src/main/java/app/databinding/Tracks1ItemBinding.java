/*
 * Base binding for a hero tracks item. It stores the check box, favourite button, hero image,
 * icon, aspect-ratio frame, container and three text views passed in by a subclass. Its bind
 * method is named setViewModel, and a getter reads the stored view model back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMCheckBox;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM;

@SuppressWarnings("unchecked")
public abstract class Tracks1ItemBinding extends ViewDataBinding {
  public final AIMCheckBox checkBox;

  public final AIMImageButton favouriteButton;

  public final AIMImageView heroImageView;

  public final ImageView iconView;

  /**
   * The hero image sits in an AIMAspectRatioFrameLayout, which is kept here as ratioLayout.
   */
  public final AIMAspectRatioFrameLayout ratioLayout;

  public final LinearLayout container;

  public final AimTextView titleView;

  public final AimTextView subtitleView;

  public final AimTextView detailView;

  /**
   * This class never assigns this field, so any value must come from a subclass.
   */
  protected Tracks1VM mViewModel;

  protected Tracks1ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AIMCheckBox checkBox, AIMImageButton favouriteButton, AIMImageView heroImageView,
      ImageView iconView, AIMAspectRatioFrameLayout ratioLayout, LinearLayout container,
      AimTextView titleView, AimTextView subtitleView, AimTextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.favouriteButton = favouriteButton;
    this.heroImageView = heroImageView;
    this.iconView = iconView;
    this.ratioLayout = ratioLayout;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  /**
   * Unlike the bindViewModel methods of the other item bindings here, this one is a setter paired
   * with getViewModel below.
   */
  public abstract void setViewModel(Tracks1VM viewModel);

  /**
   * Returns null until a subclass assigns mViewModel.
   */
  public Tracks1VM getViewModel() {
    return mViewModel;
  }
}
