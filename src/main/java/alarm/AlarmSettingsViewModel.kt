/*
 * View model of the alarm settings screen. It registers with the global Alarm store for its whole
 * life and turns each set or cancel into a single listener call: saved or error. It also sets up
 * the toolbar, whose back arrow and player change are routed to the same listener. onCleared
 * unregisters and drops the listener, so nothing calls the screen after it is gone.
 */
package alarm

import app.core.internal.LazyViewModel
import app.livedata.BaseViewModel
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import com.renvolia.framework.alarm.Alarm

/**
 * Watches the alarm store for the alarm settings screen and tells its listener when the settings
 * were saved, or when a saved alarm could not be scheduled.
 */
class AlarmSettingsViewModel : BaseViewModel(), AlarmListener {

    interface Listener {
        fun onSettingsSaved()

        /**
         * Does nothing by default, so a listener that does not override it gets no signal when
         * scheduling fails.
         */
        fun onSettingsError(vm: AlarmSettingsViewModel) {}

        fun onBackPressed()
    }

    private var listener: Listener? = null

    /** The screen's toolbar (title, back arrow, cast button). */
    val toolbarVm: ToolbarViewVM by LazyViewModel(this, ToolbarViewVM::class)

    init {
        // The matching removeListener is in onCleared; without it the store would keep calling
        // this cleared view model.
        Alarm.addListener(this)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Shows the toolbar with [title]: its back arrow goes back through the listener, and a change
     * of player re-wires the screen as after a save.
     */
    fun showToolbar(title: String?) {
        toolbarVm.host = object : ToolbarViewVM.ToolbarListener {
            override fun onPlayerChanged() { listener?.onSettingsSaved() }
            override fun onBackPressed() { listener?.onBackPressed() }
        }
        toolbarVm.showTitle(title)
    }

    fun notifySomethingChanged() {
        listener?.onSettingsSaved()
    }

    /** The store gives a negative trigger time to an alarm that it could not schedule. */
    override fun onAlarmSet(alarm: Alarm2) {
        // Zero still counts as scheduled; only a time below 0, such as -1, reaches
        // onSettingsError.
        if (alarm.timeUTC < 0) listener?.onSettingsError(this) else notifySomethingChanged()
    }

    override fun onAlarmCanceled(canceledAlarm: Alarm2) {
        notifySomethingChanged()
    }

    override fun onCleared() {
        Alarm.removeListener(this)
        // Dropped before super so no later store event can reach the screen.
        listener = null
        super.onCleared()
    }
}
