/*
 * Base binding for the options row that holds fixed references to its check box, icons and
 * divider, plus a view model slot that getViewModel reads back. Only setViewModel is left to a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMCheckBox;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM;

/**
 * Binding base for the home hero options row: a check box, nine option icons and a divider.
 */
public abstract class HomeHeroOptionsBinding2 extends ViewDataBinding {

  // views
  public final AIMCheckBox checkBox;
  public final AIMImageView callStudio;
  public final AIMImageView email;
  public final AIMImageView moreOptions;
  public final AIMImageView recordPage;
  public final AIMImageView share;
  public final AIMImageView sms;
  public final AIMImageView openLink;
  public final AIMImageView whatsapp;
  public final AIMImageView moreInfo;
  /**
   * A plain View rather than an AIM type, so only standard View calls apply to it.
   */
  public final View divider;
  /**
   * Named mViewModel here, unlike the viewModel field in the other bindings; getViewModel reads
   * this field.
   */
  protected HomeHeroOptionsVM mViewModel;

  /**
   * Icons arrive in order callStudio to moreInfo; callers must keep that order in the argument list.
   */
  protected HomeHeroOptionsBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final AIMCheckBox checkBox, final AIMImageView callStudio, final AIMImageView email, final AIMImageView moreOptions, final AIMImageView recordPage, final AIMImageView share, final AIMImageView sms, final AIMImageView openLink, final AIMImageView whatsapp, final AIMImageView moreInfo, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the argument order exactly, so a subclass that swaps two icon arguments
    // would swap the fields without any compile error.
    this.checkBox = checkBox;
    this.callStudio = callStudio;
    this.email = email;
    this.moreOptions = moreOptions;
    this.recordPage = recordPage;
    this.share = share;
    this.sms = sms;
    this.openLink = openLink;
    this.whatsapp = whatsapp;
    this.moreInfo = moreInfo;
    this.divider = divider;
  }

  public abstract void setViewModel(final HomeHeroOptionsVM viewModel);

  /**
   * Returns the stored view model with no side effects; it stays null until something assigns
   * mViewModel.
   */
  public HomeHeroOptionsVM getViewModel() {
    return mViewModel;
  }
}
