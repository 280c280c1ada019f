/*
 * Defines the common shape of a play-bar item binding. It stores the two cards, four image buttons
 * and artwork view that a subclass passes in, and leaves binding a PlayBarItemVM to that
 * subclass's setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import com.renvolia.framework.mvvvm.view.AIMCardView;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM;

public abstract class PlayBarItemBinding extends ViewDataBinding {

  /**
   * Holds the item last passed to setItem, for the subclass to read while binding.
   */
  protected PlayBarItemVM mItem;
  public final AIMCardView leftCard;
  public final AIMCardView rightCard;
  public final AIMImageButton firstButton;
  public final AIMImageButton secondButton;
  public final AIMImageButton thirdButton;
  public final AIMImageButton fourthButton;
  public final ImageView artwork;

  /**
   * Each view reference is final and set once here; localFieldCount goes to the base class to size
   * its observable tracking.
   */
  protected PlayBarItemBinding(Object bindingComponent, View root, int localFieldCount,
      AIMCardView leftCard, AIMCardView rightCard, AIMImageButton firstButton,
      AIMImageButton secondButton, AIMImageButton thirdButton, AIMImageButton fourthButton,
      ImageView artwork) {
    super(bindingComponent, root, localFieldCount);
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.artwork = artwork;
  }

  /**
   * The subclass stores the item and schedules a rebind.
   */
  public abstract void setItem(PlayBarItemVM item);

}
