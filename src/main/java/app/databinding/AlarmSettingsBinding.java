/*
 * Holds direct references to the views of an alarm settings layout, two of them as nested row
 * bindings, plus the alarm settings view model it is bound to. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding and then keeps each view.
 * setAlarmSettingsVM is abstract, so a concrete subclass decides how a new view model reaches the
 * views.
 */
package app.databinding;

import android.view.View;

public abstract class AlarmSettingsBinding extends androidx.databinding.ViewDataBinding {
    public final com.renvolia.framework.mvvvm.view.AIMImageView icon;
    /**
     * startRow and endRow are bindings of included switch row layouts, not views, so their own
     * views are reached through them.
     */
    public final SwitchRowBinding startRow;
    public final android.widget.LinearLayout startLayout;
    public final android.widget.LinearLayout endLayout;
    public final SwitchRowBinding endRow;
    public final com.renvolia.framework.mvvvm.view.AIMTimePickerDialog timePicker;
    public final com.renvolia.framework.mvvvm.view.AimTextView startText;
    public final com.renvolia.framework.mvvvm.view.AimTextView endText;
    protected com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM mAlarmSettingsVM;
    protected AlarmSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMImageView icon
        , SwitchRowBinding startRow
        , android.widget.LinearLayout startLayout
        , android.widget.LinearLayout endLayout
        , SwitchRowBinding endRow
        , com.renvolia.framework.mvvvm.view.AIMTimePickerDialog timePicker
        , com.renvolia.framework.mvvvm.view.AimTextView startText
        , com.renvolia.framework.mvvvm.view.AimTextView endText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.startRow = startRow;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.endRow = endRow;
        this.timePicker = timePicker;
        this.startText = startText;
        this.endText = endText;
    }
    public abstract void setAlarmSettingsVM(com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM alarmSettingsVM);
}
