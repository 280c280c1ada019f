/*
 * Binds a Strings object to a layout whose container view takes its content description from the
 * schedule no-data text. The recycler, text and image views are found by id through sViewsWithIds
 * and are only handed to the superclass; nothing is bound to them here. setStrings sets bit 0x1
 * and invalidateAll sets 0x2, and either one makes executeBindings refresh the description.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.ScheduleEpisodesRecyclerView;

import app.generated.BR;

public class ScheduleFragmentBinding3 extends ScheduleEpisodesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to binding slots 2, 3 and 4; slots 0 and 1, the root and the
        // container, are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.scheduleRecyclerView, 2);
        sViewsWithIds.put(app.generated.R.id.scheduleTextView, 3);
        sViewsWithIds.put(app.generated.R.id.scheduleImageView, 4);
    }
    // views
    private final FrameLayout mboundView0;

    public ScheduleFragmentBinding3(DataBindingComponent bindingComponent, View root) {
        // There are five slots in all; the container at index 1 is the only child whose tag is
        // cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScheduleFragmentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AIMImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (ScheduleEpisodesRecyclerView) bindings[2]
            , (AimTextView) bindings[3]
            );
        this.container.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within mask 0x3, so this alone makes the next pass set the
                // description.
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
    public void setStrings(Languages.Language.Strings Strings) {
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a setStrings call made during a
            // bind schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxStringsNoDataCaseContainerAndroidStringScheduleNoData = null;
        // If no Strings object has been set, the description stays null and is applied as null.
        Languages.Language.Strings strings = this.mStrings;
        if ((dirtyFlags & 0x3L) != 0) {



                if (strings != null) {
                    // read strings.schedule_no_data
                    androidxDatabindingViewDataBindingSafeUnboxStringsNoDataCaseContainerAndroidStringScheduleNoData = strings.getSchedule_no_data();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The description is set only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxStringsNoDataCaseContainerAndroidStringScheduleNoData);
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strings
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the strings id is accepted; any other id returns false.
        if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
