/*
 * Binds a schedule screen, made of an app bar, a tab strip and a ViewPager2, to its fragment host
 * and view model. executeBindings colors the app bar, root and tab indicator from the view model's
 * style and primary color. It then hands the pager, the fragment, the style, the strings, the
 * isFourteenDaySchedule value and a dispose callback to setupSchedule, together with the tab
 * layout. Setting either variable, or invalidating, ORs a bit into mDirtyFlags and requests a
 * rebind. No LiveData or observable field is watched, so view model changes appear only after a
 * setter call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ScheduleBindingsKt;
import app.binding.adapters.ScheduleTabCallback;
import app.generated.BR;
import app.binding.text.ViewExtensionsKt;
import app.theme.ColorCode;
import aim.ui.ext.ImageBindingAdapters;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM;

public class ScheduleFragmentBinding2 extends ScheduleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): fragmentAdapter
        flag 1 (0x2L): scheduleVM
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ScheduleFragmentBinding2(
            @NonNull
            DataBindingComponent bindingComponent
            , @NonNull
            View root) {
        // Four bound views: root layout at 0, app bar at 1, tabs at 2 and pager at 3.
        this(bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent
                        , root
                        , 4
                        , INCLUDES
                        , VIEWS_WITH_IDS));
    }

    private ScheduleFragmentBinding2(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent
                , root
                , 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMTabLayout) bindings[2]
        );
        this.appBar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        this.tabs.setTag(null);
        setRootTag(root);
        // Starts from the invalidate-all bit 4, so the first pass colors the views and sets up the
        // pager.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since it has no included bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The fragment and view model ids are accepted; any other id returns false so the caller
        // knows it was not set here.
        if (BR.fragmentAdapter == variableId) {
            setFragmentAdapter((androidx.fragment.app.Fragment) variable);
        } else if (BR.vm == variableId) {
            setScheduleVM((ScheduleFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragmentAdapter(@Nullable androidx.fragment.app.Fragment fragmentAdapter) {
        this.mFragmentAdapter = fragmentAdapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fragmentAdapter);
        super.requestRebind();
    }

    @Override
    public void setScheduleVM(@Nullable ScheduleFragmentVM scheduleVM) {
        this.mScheduleVM = scheduleVM;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragmentAdapter = mFragmentAdapter;
        com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM scheduleVM = mScheduleVM;
        // 7 means fragment, view model or invalidate-all, and triggers the pager setup.
        long vmFlags = 7L & dirtyFlags;
        String primaryColorCode = null;
        String primaryBackgroundColor;
        Styles.Style scheduleVMStyle;
        Boolean scheduleVMFourteenDaySchedule;
        ScheduleTabCallback scheduleVMDisposeListener;
        Languages.Language.Strings scheduleVMStrings;
        if (vmFlags != 0L) {
            if (scheduleVM != null) {
                scheduleVMStyle = scheduleVM.getStyle();
                scheduleVMFourteenDaySchedule = scheduleVM.isFourteenDaySchedule();
                scheduleVMDisposeListener = scheduleVM.getDisposeListener();
                scheduleVMStrings = scheduleVM.getStrings();
            } else {
                scheduleVMStyle = null;
                scheduleVMFourteenDaySchedule = null;
                scheduleVMDisposeListener = null;
                scheduleVMStrings = null;
            }
            // Colors depend only on the view model, so they are read only under 6 (view model or
            // invalidate-all). With only bit 1 set, styleFlags is 0 and primaryBackgroundColor
            // stays null, but the coloring block below is skipped too, so the views keep their
            // colors.
            long styleFlags = dirtyFlags & 6L;
            primaryBackgroundColor = styleFlags != 0L && scheduleVMStyle != null ? scheduleVMStyle.getPrimaryBackgroundColor() : null;
            if (styleFlags != 0L) {
                ColorCode primaryColor;
                if (scheduleVM != null) {
                    primaryColor = scheduleVM.getPrimaryColor();
                } else {
                    primaryColor = null;
                }
                // A null view model or primary color leaves primaryColorCode null, and that null
                // goes to the tab indicator adapter as is.
                if (primaryColor != null) {
                    primaryColorCode = primaryColor.getColor();
                }
            }
        } else {
            primaryBackgroundColor = null;
            scheduleVMStyle = null;
            scheduleVMFourteenDaySchedule = null;
            scheduleVMDisposeListener = null;
            scheduleVMStrings = null;
        }
        // The app bar and root share the same background, and the tab indicator takes the primary
        // color.
        if ((dirtyFlags & 6L) != 0L) {
            ViewExtensionsKt.setBackgroundHex(this.appBar, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(this.rootLayout, primaryBackgroundColor);
            ImageBindingAdapters.bindIndicatorColor(this.tabs, primaryColorCode);
        }
        // setupSchedule runs on any of the three bits, so a new fragment alone rebuilds the pager
        // with the view model values read above.
        if (vmFlags != 0L) {
            ScheduleBindingsKt.setupSchedule(this.pager, scheduleVMFourteenDaySchedule, scheduleVMDisposeListener, fragmentAdapter, scheduleVMStyle, scheduleVMStrings, this.tabs);
        }
    }
}
