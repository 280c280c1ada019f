/*
 * Base binding for the schedule day fragment that holds a lifecycle owner and a view model
 * variable, leaving both setters for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday.ScheduleDayFragmentVM;

public abstract class ScheduleDayFragmentBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;
    protected ScheduleDayFragmentVM mViewModel;

    protected ScheduleDayFragmentBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        // No view references are kept for this layout, so forwarding to the super constructor is
        // all the construction there is.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner);
    public abstract void setViewModel(@Nullable ScheduleDayFragmentVM ViewModel);

}
