package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMCheckBox;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM;

/**
 * Binding base for the home hero options row: a check box, nine icons and a divider.
 */
public abstract class HomeHeroOptionsBinding2 extends ViewDataBinding {

  // views
  public final AIMCheckBox checkBox;
  public final AIMImageView icon1;
  public final AIMImageView icon2;
  public final AIMImageView icon3;
  public final AIMImageView icon4;
  public final AIMImageView icon5;
  public final AIMImageView icon6;
  public final AIMImageView icon7;
  public final AIMImageView icon8;
  public final AIMImageView icon9;
  public final View divider;
  protected HomeHeroOptionsVM viewModel;

  /**
   * Icons arrive in order icon1 to icon9; callers must keep that order in the argument list.
   */
  protected HomeHeroOptionsBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final AIMCheckBox checkBox, final AIMImageView icon1, final AIMImageView icon2, final AIMImageView icon3, final AIMImageView icon4, final AIMImageView icon5, final AIMImageView icon6, final AIMImageView icon7, final AIMImageView icon8, final AIMImageView icon9, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.divider = divider;
  }

  public abstract void setViewModel(final HomeHeroOptionsVM viewModel);

  /**
   * Returns the last model passed to setViewModel, or null before any was set.
   */
  public HomeHeroOptionsVM getViewModel() {
    return viewModel;
  }
}
