/*
 * Binds a station-selection screen layout to a DefaultStationSelectionActivityVM: a LinearLayout
 * root that holds an app bar, a toolbar and a content frame. Setting the vm, calling
 * invalidateAll, or a change in the observed Boolean LiveData each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, then
 * pushes only the affected values to the views. The vm's getEnabled flag decides whether the
 * LiveData is observed and can hide the app bar. It also decides which toolbar height dimension is
 * used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM;

import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import aim.ui.ext.AreaStyleHelper;
import aim.ui.ext.ToolbarBinder;

public class DefaultStationSelectionBinding2 extends DefaultStationSelectionBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array;
     * only contentFrame is listed, at slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.contentFrame, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // Androidx data binding internal
    // 0x1: loading LiveData changed, 0x2: vm changed, 0x4: full invalidation
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a four-slot array that the private constructor
     * unpacks by cast: 0 is the root LinearLayout, 1 the app bar, 2 the toolbar and 3 the content
     * frame.
     */
    public DefaultStationSelectionBinding2(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes,
            sViewsWithIds));

    }

    private DefaultStationSelectionBinding2(DataBindingComponent _bindingComponent, View _root,
        Object[] _bindings) {
        // The 1 is the local field count: a single observable slot, index 0, which later holds the
        // loading LiveData registered in executeBindings.
        super(_bindingComponent, _root, 1, (AppBarLayout) _bindings[1],
            (FrameLayout) _bindings[3], (AIMToolbar) _bindings[2]);
        // initialize components
        this.appBarLayout.setTag(null);
        // Slot 0 is the root view itself; like the app bar and toolbar, its tag is cleared once
        // mapBindings has located it.
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);

        // setRootTag links the root view back to this binding, and invalidateAll then sets flag 4
        // so the first executeBindings writes every view.
        setRootTag(_root);
        // schedules a full rebind
        invalidateAll();

    }


    /**
     * Reached through onFieldChange for local field 0. Only a BR._all notification marks flag 1
     * and returns true so the base class schedules a rebind; any other field id is ignored and
     * returns false.
     */
    private boolean onViewModelLoadingChanged(LiveData<Boolean> LiveData,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;

    }

    /**
     * True while any dirty bit is set; the initial -1L keeps this true until the first
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * Assigns 4 rather than OR-ing, so earlier bits are replaced; 4 falls inside both the 0x7 and
     * 0x6 masks used in executeBindings, so every view update there runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();

    }


    /**
     * Local field 0 is the only registered observable, the loading LiveData; any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int _mLocalFieldId,
        Object Object,
        int fieldId) {
        switch (_mLocalFieldId) {
            case 0:
            return onViewModelLoadingChanged(
                (LiveData<Boolean>) Object,
                fieldId);
        }
        return false;

    }


    /**
     * The vm is stored before flag 2 is set so the next executeBindings reads the new instance; a
     * null vm is accepted and yields null texts, false flags and a visible app bar.
     */
    @Override
    public void setVm(@Nullable DefaultStationSelectionActivityVM vm) {
        mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();

    }


    /**
     * Snapshots and zeroes mDirtyFlags under the lock, so changes made while binding set fresh
     * bits for the next pass. Flags 0x1 to 0x4 come from callers; bits 0x8 to 0x100 are OR-ed into
     * the local copy only, to record which branch each derived value took in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DefaultStationSelectionActivityVM vm = mVm;
        // Any of flags 1, 2 or 4 means the selection flag and app bar visibility must be
        // recomputed.
        long vmDirtyFlags = dirtyFlags & 7L;
        int appBarVisibility = 0;
        boolean vmInitialSelection;
        boolean navigationEnabled;
        String vmStringsAccess_back_button;
        String vmDefinitionTitle;
        String vmStyleMenuTextColor;
        AreaStyleHelper toolbarStyle;
        String vmStylePrimaryBackgroundColor;

        if (vmDirtyFlags != 0) {
            // Texts, colours and the toolbar style are read from the vm only on flag 2 or 4; a
            // loading-only change (flag 1) leaves them null, and the toolbar block at the end is
            // then skipped, so those nulls never reach the views.
            if ((dirtyFlags & 6) != 0) {
                Languages.Language.Strings vmStrings;
                Startup.UserSelectDefaultStationDefinition vmDefinition;
                Styles.Style vmStyle;
                if (vm != null) {
                    // read vm.getStrings()
                    vmStrings = vm.getStrings();
                    // read vm.getDefinition()
                    vmDefinition = vm.getUserSelectDefault();
                    // read vm.getStyle()
                    vmStyle = vm.getStyle();
                    // read vm.getToolbarStyle()
                    toolbarStyle = vm.getNavListener();
                } else {
                    vmStrings = null;
                    vmDefinition = null;
                    vmStyle = null;
                    toolbarStyle = null;
                }
                // read vm.getStrings().access_back_button
                vmStringsAccess_back_button = vmStrings != null ? vmStrings.getAccess_back_button() : null;
                // read vm.getDefinition().title
                vmDefinitionTitle = vmDefinition != null ? vmDefinition.getTitle() : null;
                if (vmStyle != null) {
                    // read vm.getStyle().primaryBackgroundColor
                    vmStylePrimaryBackgroundColor = vmStyle.getPrimaryBackgroundColor();
                    // read vm.getStyle().menuTextColor
                    vmStyleMenuTextColor = vmStyle.getMenuTextColor();
                } else {
                    vmStyleMenuTextColor = null;
                    vmStylePrimaryBackgroundColor = null;
                }
            } else {
                vmStringsAccess_back_button = null;
                vmDefinitionTitle = null;
                vmStyleMenuTextColor = null;
                toolbarStyle = null;
                vmStylePrimaryBackgroundColor = null;
            }

            // getEnabled is read on every pass with any of flags 1 to 4, because a loading change
            // alone still needs it to decide visibility.
            if (vm != null) {
                // read vm.isInitialSelection()
                vmInitialSelection = vm.getEnabled();
            } else {
                vmInitialSelection = false;
            }
            // 0x40 marks that the loading LiveData must be read and observed; 0x20 records the
            // false case, which no later step tests.
            if (vmDirtyFlags != 0) {
                if(vmInitialSelection){
                    dirtyFlags |= 0x40L;
                }
                else{
                    dirtyFlags |= 0x20L;
                }
            }
            // 0x100 selects the initial toolbar height dimension and 0x80 the default one; either
            // is set only when the toolbar is being rebound.
            if ((dirtyFlags & 6) != 0) {
                if(vmInitialSelection){
                    dirtyFlags |= 0x100L;
                }
                else{
                    dirtyFlags |= 0x80L;
                }
            }

            // read !vm.isInitialSelection()
            navigationEnabled = (dirtyFlags & 6) != 0 ? !vmInitialSelection : false;
        } else {
            navigationEnabled = false;
            vmInitialSelection = false;
            vmStringsAccess_back_button = null;
            vmDefinitionTitle = null;
            vmStyleMenuTextColor = null;
            toolbarStyle = null;
            vmStylePrimaryBackgroundColor = null;
        }

        boolean vmLoadingValue;
        // The LiveData is fetched and registered at local field 0 only when getEnabled is true; a
        // null LiveData or a null value unboxes to false.
        if ((dirtyFlags & 0x40L) != 0) {
            LiveData vmLoading;
            if (vm != null) {
                // read vm.getLoading()
                vmLoading = vm.getSelectionState();
            } else {
                vmLoading = null;
            }
            // Registering at slot 0 routes later value changes into onFieldChange and so into
            // onViewModelLoadingChanged.
            updateLiveDataRegistration(0, vmLoading);

            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getLoading().getValue())
            vmLoadingValue = ViewDataBinding.safeUnbox(vmLoading != null ? (Boolean) vmLoading.getValue() : null);
        } else {
            vmLoadingValue = false;
        }

        float toolbarSize = 0.0f;
        float toolbarSizeInitial;
        // Each dimension is looked up only when its bit was set above, so at most one of the two
        // resources is read per pass.
        if ((dirtyFlags & 0x100L) != 0) {
            // read getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbarSizeInitial)
            toolbarSizeInitial = getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbarSizeInitial);
        } else {
            toolbarSizeInitial = 0.0f;
        }

        float toolbarSizeDefault;
        if ((dirtyFlags & 0x80L) != 0) {
            // read getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbarSizeDefault)
            toolbarSizeDefault = getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbarSizeDefault);
        } else {
            toolbarSizeDefault = 0.0f;
        }

        // Example: getEnabled true and the LiveData holding true give vmLoadingValue true, and the
        // app bar becomes GONE. getEnabled false forces vmLoadingValue to false, leaving
        // appBarVisibility at 0, which is View.VISIBLE.
        long visibilityDirtyFlags = dirtyFlags & 7L;
        if (visibilityDirtyFlags != 0) {
            // read vm.isInitialSelection() ? safeUnbox(vm.getLoading().getValue()) : false
            if (!vmInitialSelection) {
                vmLoadingValue = false;
            }
            // The 0x10 and 0x8 bits record the loading branch taken; nothing after this point
            // tests them.
            if (visibilityDirtyFlags != 0) {
                if(vmLoadingValue){
                    dirtyFlags |= 0x10L;
                }
                else{
                    dirtyFlags |= 0x8L;
                }
            }
            if (vmLoadingValue) {
                appBarVisibility = android.view.View.GONE;
            }
        }

        long toolbarDirtyFlags = dirtyFlags & 6L;
        if (toolbarDirtyFlags != 0) {
            // Example: getEnabled true selects toolbarSizeInitial and false selects
            // toolbarSizeDefault; whichever one was not chosen stayed 0.0f above.
            toolbarSize = vmInitialSelection ? toolbarSizeInitial : toolbarSizeDefault;
        }

        // Visibility is written on every rebind with flags 1 to 4, but toolbar content is written
        // only on flags 2 or 4.
        if ((dirtyFlags & 7) != 0) {
            this.appBarLayout.setVisibility(appBarVisibility);
        }
        if (toolbarDirtyFlags != 0) {
            ColorBindingAdapter.setBackgroundColor(this.toolbar, vmStylePrimaryBackgroundColor);
            this.toolbar.setNavigationContentDescription(vmStringsAccess_back_button);
            this.toolbar.setTitle(vmDefinitionTitle);
            app.binding.text.ViewExtensionsKt.setHeightDp(this.toolbar, toolbarSize);
            ToolbarBinder.bindTitleColor(this.toolbar, vmStyleMenuTextColor);
            // Navigation is passed as enabled only when getEnabled is false, together with the
            // style object obtained from getNavListener; the two null arguments are passed as
            // given.
            ToolbarBinder.bindNavigation(this.toolbar, null, null, navigationEnabled, toolbarStyle);
        }
    }

    /**
     * Routes the generic BR.vm variable to setVm; any other id returns false and leaves state
     * untouched, and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((DefaultStationSelectionActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
