/*
 * Binds the alarm settings layout to an AlarmSettingsActivityVM: a LinearLayout root holding an
 * app bar, a toolbar with an included toolbar_common_actions binding, and a content container.
 * setViewModel, invalidateAll and the title LiveData each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and re-reads only the view-model
 * paths they cover. Style, strings and the toolbar view model go to the toolbar and the included
 * binding, while the title LiveData only updates the toolbar title. The included binding is kept
 * in step for invalidation, pending checks, lifecycle owner and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM;

import app.generated.BR;
import alarm.AlarmSettingsViewModel;
import app.theme.ColorCode;

public class AlarmSettingsActivityBinding2 extends AlarmSettingsActivityBinding {
  /**
   * Slot table of 5 entries for mapBindings: slot 1, the toolbar, hosts an include of
   * toolbar_common_actions whose binding goes into slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
  		new ViewDataBinding.IncludedLayouts(5);

  /**
   * Maps view ids that have no binding expressions to slots 3 and 4, so mapBindings still returns
   * those views for the superclass fields.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(1, new String[] {"toolbar_common_actions"}, new int[] {2}, new int[] {app.generated.R.layout.toolbar_common_actions});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.generated.R.id.appBarLayout, 3);
    sViewsWithIds.put(app.generated.R.id.container, 4);
  }

  private final LinearLayout mboundView0;

  public AlarmSettingsActivityBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and fills the 5-slot array: 0 root LinearLayout, 1 toolbar, 2
    // included binding, 3 app bar, 4 container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AlarmSettingsActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the count of observed local fields: field 0 is the title LiveData and field 1 the
    // included toolbar binding, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (AIMToolbar) bindings[1]
        , (app.databinding.ToolbarCommonActionsBinding) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags that the layout puts on bound views are cleared once those views have been mapped into
    // slots.
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    // Registers the included binding as a child of this one so that changes on it reach this
    // binding.
    setContainedBinding(this.toolbarContainer);
    setRootTag(root);
    // Forces a first full bind so that every bound view gets its initial values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Bit 0x8 alone is enough because both masks in
        // executeBindings contain it (0x8 & 0xc and 0x8 & 0xd are both nonzero), so a full
        // invalidate re-runs every read and write.
        mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated as well, because its dirty bits are kept apart from
    // mDirtyFlags.
    toolbarContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The binding is pending if any of its own bits is set; otherwise the included binding's
        // state decides.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the title LiveData that executeBindings registers.
        return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 1 :
        // Local field 1 is the included binding registered through setContainedBinding.
        return onChangeToolbarViewModel((app.databinding.ToolbarCommonActionsBinding) object, fieldId);
    }
    // Unknown field ids report no change, so no rebind is requested.
    return false;
  }
  private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<String> TitleLiveData, int fieldId) {
    // Only a whole-object change (BR._all) marks the title dirty; returning true tells the caller
    // that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbarViewModel(app.databinding.ToolbarCommonActionsBinding ToolbarViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x2 is in neither mask that executeBindings tests, so it only makes
        // hasPendingBindings true; the included binding itself is run by executeBindingsOn at the
        // end of the bind.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets the included binding observe its own LiveData against the same
    // lifecycle.
    toolbarContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel variable is accepted. Any other id returns false, and a value of the
    // wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((AlarmSettingsActivityVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(AlarmSettingsActivityVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 lies inside both masks, so a new view model refreshes style, strings, the
        // toolbar view model and the title.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the bits under the lock means a change that lands during this bind sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStrings_AccessBackButton = null;
    AlarmSettingsViewModel viewModelSettingsVm = null;
    AlarmSettingsActivityVM viewModel = this.mViewModel;
    java.lang.String titleLiveDataValue = null;
    com.renvolia.templateapp.core.styles.Styles.Style viewModelStyle = null;
    com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM toolbarVmSettingsVm = null;
    java.lang.String viewModelStylePrimaryBackgroundColor = null;
    LiveData<java.lang.String> titleLiveData = null;
    ColorCode toolbarVmPrimaryColor = null;
    java.lang.String toolbarVmPrimaryColorCode = null;
    aim.ui.ext.AreaStyleHelper toolbarVmLifecycleCallbacks = null;
    com.renvolia.templateapp.core.languages.Languages.Language.Strings viewModelStrings = null;
    java.lang.String viewModelStyleMenuTextColor = null;

    // 0xc covers the view model (0x4) and a full invalidate (0x8), and only then are style and
    // strings re-read. Each getter runs only when the object before it is non-null; otherwise the
    // value stays null and null is applied below.
    if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                    // read viewModel.strings
                    viewModelStrings = viewModel.getStrings();
                }






                if (viewModelStyle != null) {
                    // read viewModel.style.primaryBackgroundColor
                    viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                    // read viewModel.style.menuTextColor
                    viewModelStyleMenuTextColor = viewModelStyle.getMenuTextColor();
                }
                if (viewModelStrings != null) {
                    // read viewModel.strings.AccessBackButton
                    viewModelStrings_AccessBackButton = viewModelStrings.getAccess_back_button();
                }
    }
    // 0xd adds the title bit 0x1. For example, when the title LiveData emits, the flags are 0x1:
    // 0x1 & 0xc is 0 and 0x1 & 0xd is 1, so only this block runs and only setTitle is applied.
    if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.settingsVm
                    viewModelSettingsVm = viewModel.getSettingsVm();
                }


                if (viewModelSettingsVm != null) {
                    // read viewModel.settingsVm.toolbarVm
                    toolbarVmSettingsVm = viewModelSettingsVm.getToolbarVm();
                }
                if (toolbarVmSettingsVm != null) {
                    // read viewModel.settingsVm.toolbarVm.titleLiveData
                    titleLiveData = toolbarVmSettingsVm.getTitleData();
                }

        // Points observed field 0 at the LiveData just reached, so its later value changes come
        // back through onFieldChange case 0 for whichever view model is now set.
        updateLiveDataRegistration(0, titleLiveData);


                if (titleLiveData != null) {
                    // read viewModel.settingsVm.toolbarVm.titleLiveData.value
                    titleLiveDataValue = titleLiveData.getValue();
                }


                // Lifecycle callbacks and primary colour are read only for view-model or full
                // changes. On a title-only pass they stay null, but the write block that uses them
                // is skipped too.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (toolbarVmSettingsVm != null) {
                        // read viewModel.settingsVm.toolbarVm.lifecycleCallbacks
                        toolbarVmLifecycleCallbacks = toolbarVmSettingsVm.getLifecycleCallbacks();
                        // read viewModel.settingsVm.toolbarVm.primaryColor
                        toolbarVmPrimaryColor = toolbarVmSettingsVm.getPrimaryColor();
                    }
                    // read viewModel.settingsVm.toolbarVm.primaryColor.colorCode
                    toolbarVmPrimaryColorCode = (toolbarVmPrimaryColor != null) ? toolbarVmPrimaryColor.getColor() : null;
                }
    }
    // 0xc is a subset of 0xd, so whenever this block runs, the block above has already read
    // toolbarVmSettingsVm.
    if ((dirtyFlags & 0xcL) != 0) {

        app.binding.text.ViewExtensionsKt.setBackgroundHex(this.toolbar, viewModelStylePrimaryBackgroundColor);
        this.toolbar.setNavigationContentDescription(viewModelStrings_AccessBackButton);
        aim.ui.ext.ToolbarBinder.bindTitleColor(this.toolbar, viewModelStyleMenuTextColor);
        aim.ui.ext.ToolbarBinder.bindNavigationColor(this.toolbar, null, toolbarVmPrimaryColorCode, true, toolbarVmLifecycleCallbacks);
        // Hands the toolbar view model to the included binding before that binding executes below.
        this.toolbarContainer.setViewModel(toolbarVmSettingsVm);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.toolbar.setTitle(titleLiveDataValue);
    }
    // Runs the included binding's pending work last, after it has received its view model,
    // whatever this binding's own bits were.
    executeBindingsOn(toolbarContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLiveData
      flag 1 (0x2L): toolbarContainer
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
