/*
 * Binds a schedule detail pager. On a vm change or full invalidation, executeBindings reads the
 * episode list, selected index, day of the year and a dispose listener from a
 * ScheduleDetailPagerFragmentVM. It hands all four to the ViewPager2 binding in one call. Nothing
 * is observed, so the pager changes only after setVm or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.adapters.ScheduleDetailCallback;
import app.generated.BR;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailPagerFragmentVM;

import java.util.List;

@SuppressWarnings("all")
public class SchedulePagerBinding extends ScheduleDetailPagerFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final ViewPager2 pager;

    // bit 0x1: vm, bit 0x2: invalidate all
    private long mDirtyFlags = -1L;
    public SchedulePagerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Two slots: 0 the root LinearLayout and 1 the ViewPager2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SchedulePagerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the observed-field count; with nothing observed, onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (ViewPager2) bindings[1];
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 2 is 0x2, the invalidate-all bit, which lies inside the 0x3 mask executeBindings
            // tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vm == variableId) {
            setVm((ScheduleDetailPagerFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(ScheduleDetailPagerFragmentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the vm; together with 0x2 it makes up the whole 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleDetailPagerFragmentVM vm = mVm;
        // 0x3 covers both defined bits, so any pending bind reaches the pager call.
        long dirtyFlagsVm = dirtyFlags & 0x3L;
        ScheduleDetailCallback vmDisposeListener;
        List<Episode> vmEpisodes;
        java.lang.Integer vmDayOfTheYear;
        java.lang.Integer vmSelected;



        // A null vm sends four nulls to the pager binding, which is still called, so clearing the
        // vm also reaches the pager.
        if (dirtyFlagsVm != 0 && vm != null) {
            // read vm.disposeListener
            vmDisposeListener = vm.getDisposeListener();
            // read vm.episodes
            vmEpisodes = vm.getEpisodeList();
            // read vm.dayOfTheYear
            vmDayOfTheYear = vm.getDoty();
            // read vm.selected
            vmSelected = vm.getIndex();
        } else {
            vmDisposeListener = null;
            vmEpisodes = null;
            vmDayOfTheYear = null;
            vmSelected = null;
        }
        if (dirtyFlagsVm != 0) {
            // Episodes, selected index, day of the year and dispose listener always go to the
            // pager together, so none of them is updated alone.
            app.binding.adapters.ScheduleDetailBindingKt.setScheduleDetailItems(this.pager, vmEpisodes, vmSelected, vmDayOfTheYear, vmDisposeListener);
        }
    }
}
