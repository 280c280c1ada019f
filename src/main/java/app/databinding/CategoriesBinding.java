/*
 * Binds the categories screen's view model to a toolbar and a menu button. The toolbar gets its
 * title from the push notification settings, its colors from the style, and its navigation setup
 * from the view model. The button gets its text, color and visibility, and calls showCategories
 * when tapped. The view model's enabled flag picks the toolbar height from one of two dimension
 * resources, sets the button's visibility, and, inverted, is handed to the navigation binder. In
 * mDirtyFlags, bit 0x1 marks a new view model and 0x2 a full invalidation; nothing is observed, so
 * no other event triggers a rebind.
 */
package app.databinding;

import android.view.View;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;

import app.binding.TextBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.ui.listeners.ClickListener;
import aim.ui.ext.AreaStyleHelper;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.ToolbarBinder;
import app.generated.BR;

public class CategoriesBinding extends CategoriesActivityBinding implements ClickListener.ClickHandler {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only these two views are located by id, into binding slots 3 and 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(app.generated.R.id.toolbar_layout, 3);
    sViewsWithIds.put(app.generated.R.id.toolbar, 4);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout containerLayout;
  // listeners
  private final android.view.View.OnClickListener clickCallback;

  public CategoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: index 0 is the root layout kept in containerLayout, and the others go to the
    // parent constructor.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CategoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.renvolia.framework.mvvvm.view.AimButton) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (com.renvolia.framework.mvvvm.view.AIMToolbar) bindings[1]
        );
    this.menuButton.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes every mask checked in executeBindings, including the 0x2 test that
        // attaches the click listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM ViewModel) {
    // A new view model sets 0x1, which refreshes every styled value but leaves the already
    // attached click listener alone.
    this.viewModel = ViewModel;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so only setViewModel or invalidateAll lead to a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPushNotificationPushTopicsScreenTitle = null;
    com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM viewModel = this.viewModel;
    java.lang.String stringsLoginEmailVerificationContinue = null;
    AreaStyleHelper viewModelNavListener = null;
    java.lang.String viewModelStyleMenuTextColor = null;
    int viewModelIsEnabledViewVISIBLEViewGONE = 0;
    Styles.Style viewModelStyle = null;
    java.lang.String stylePrimaryBackgroundColor = null;
    float toolbarHeightFromResource = 0;
    float viewModelIsEnabledToolbarHeight = 0;
    float viewModelIsDisabledCsaHeight = 0;
    Languages.Language.Strings viewModelStrings = null;
    java.lang.String stringsAccessBackButton = null;
    boolean viewModelIsDisabled = false;
    Startup.PushNotification viewModelPushNotification = null;
    boolean viewModelIsEnabled1 = false;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null view model every value keeps its default: enabled is false, and texts and
        // colors are null.
        if (viewModel != null) {
          // read viewModel
          viewModelPushNotification = viewModel.getPushNotification();
          viewModelStrings = viewModel.getStrings();
          viewModelStyle = viewModel.getStyle();
          viewModelNavListener = viewModel.getNavListener();
          viewModelIsEnabled1 = viewModel.getEnabled();
        }
        // These bits live only in the local copy and choose which dimension to read next: enabled
        // adds 0x8 and 0x20, disabled adds 0x4 and 0x10.
        if((dirtyFlags & 0x3L) != 0) {
          if(viewModelIsEnabled1) {
                dirtyFlags |= 0x8L | 0x20L;
            }
          else {
                dirtyFlags |= 0x4L | 0x10L;
            }
        }

        if (viewModelPushNotification != null) {
          // read viewModel.pushNotification.pushTopicsScreenTitle
          viewModelPushNotificationPushTopicsScreenTitle = viewModelPushNotification.getPushTopicsScreenTitle();
        }
        if (viewModelStrings != null) {
          // read viewModel.strings.login_email_verification_continue
          stringsLoginEmailVerificationContinue = viewModelStrings.getLogin_email_verification_continue();
          // read viewModel.strings.access_back_button
          stringsAccessBackButton = viewModelStrings.getAccess_back_button();
        }
        if (viewModelStyle != null) {
          // read viewModel.style.primaryBackgroundColor
          stylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
          // read viewModel.style.menuTextColor
          viewModelStyleMenuTextColor = viewModelStyle.getMenuTextColor();
        }

        // read !viewModel.isEnabled()
        viewModelIsDisabled = !viewModelIsEnabled1;
        // read viewModel.isEnabled() ? View.VISIBLE : View.GONE
        viewModelIsEnabledViewVISIBLEViewGONE = ((viewModelIsEnabled1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: enabled true sets 0x8, so toolbar_height is read and csa_height skipped; enabled
    // false, or no view model, reads only csa_height.
    if ((dirtyFlags & 0x8L) != 0) {
        // read toolbar_height from the root's resources
        viewModelIsEnabledToolbarHeight = getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbar_height);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // read csa_height from the root's resources
        viewModelIsDisabledCsaHeight = getRoot().getContext().getResources().getDimension(app.generated.R.dimen.csa_height);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Picks the dimension that was just read; the other local is still 0.
        toolbarHeightFromResource = viewModelIsEnabled1 ? viewModelIsEnabledToolbarHeight : viewModelIsDisabledCsaHeight;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.menuButton, stringsLoginEmailVerificationContinue);
      ColorBindingAdapter.setTextColor(this.menuButton, viewModelStyleMenuTextColor);
      this.menuButton.setVisibility(viewModelIsEnabledViewVISIBLEViewGONE);
      ViewExtensionsKt.setHeightDp(this.toolbar, toolbarHeightFromResource);
      ViewExtensionsKt.setBackgroundHex(this.toolbar, stylePrimaryBackgroundColor);
      this.toolbar.setNavigationContentDescription(stringsAccessBackButton);
      this.toolbar.setTitle(viewModelPushNotificationPushTopicsScreenTitle);
      ToolbarBinder.bindTitleColor(this.toolbar, viewModelStyleMenuTextColor);
      // A disabled view model passes true here together with its nav listener; the two middle
      // arguments are always null.
      ToolbarBinder.bindNavigation(this.toolbar, null, null, viewModelIsDisabled, viewModelNavListener);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Bound only on full invalidation; the listener reads the view model when tapped, so it need
      // not change with it.
      this.menuButton.setOnClickListener(this.clickCallback);
    }
  }
  /**
   * Copies the view model to a local so the null check and showCategories use the same object;
   * with no view model the tap is ignored.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.showCategories();
    }
  }
}
