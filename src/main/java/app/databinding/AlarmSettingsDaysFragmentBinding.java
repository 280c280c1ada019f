/*
 * Declares the binding base for the alarm settings days screen: it holds the view model field and
 * passes construction straight to ViewDataBinding, leaving setViewModel for a subclass to
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays.AlarmSettingsDaysFragmentVM;

public abstract class AlarmSettingsDaysFragmentBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected AlarmSettingsDaysFragmentVM mViewModel;

    protected AlarmSettingsDaysFragmentBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable AlarmSettingsDaysFragmentVM ViewModel);

}
