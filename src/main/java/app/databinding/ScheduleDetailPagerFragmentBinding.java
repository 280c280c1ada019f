/*
 * Exposes no views of its own for a schedule detail pager screen. It only keeps an mVm slot for
 * the ScheduleDetailPagerFragmentVM passed to setVm.
 */
package app.databinding;

import android.view.View;

import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailPagerFragmentVM;

public abstract class ScheduleDetailPagerFragmentBinding extends androidx.databinding.ViewDataBinding {

    protected ScheduleDetailPagerFragmentVM mVm;

    protected ScheduleDetailPagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(ScheduleDetailPagerFragmentVM Vm);


}
