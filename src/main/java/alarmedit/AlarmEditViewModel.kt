/*
 * Keeps one alarm and a set of LiveData fields for an edit screen in step with each other.
 * `initialize` copies the alarm into the fields and then registers with the provider, so
 * `initialize` must run before any setter or `onCleared`. Each setter ignores null and unchanged
 * input, writes the change into the alarm, saves it through the provider and refreshes the
 * matching field. Provider callbacks for the same alarm id reload the fields or clear the enabled
 * flag.
 */
package alarmedit

import alarm.Alarm2
import alarm.AlarmListener
import alarm.AlarmProvider
import analytics.Event
import analytics.EventFactory
import androidx.lifecycle.MutableLiveData
import app.livedata.BaseViewModel
import display.TimeOfDay
import java.util.Calendar

/**
 * View model for setting alarms
 */
class AlarmEditViewModel : BaseViewModel(), AlarmListener {

    /**
     * Both `lateinit` fields throw if read before `initialize` has run.
     */
    private lateinit var alarmProvider: AlarmProvider<*, Alarm2>
    private lateinit var alarm: Alarm2
    /**
     * When true, changing the time, a repeat day or the snooze length also calls
     * `setEnabled(true)`.
     */
    private var repeatEnabled: Boolean = false
    private var eventSink: EventFactory? = null

    /**
     * Shows true only when the alarm is enabled and the provider reports the alarm feature
     * enabled, so it can differ from `alarm.isEnabled`.
     */
    val enabled = MutableLiveData<Boolean>()
    val time = MutableLiveData<TimeOfDay>()
    val monday = MutableLiveData<Boolean>()
    val tuesday = MutableLiveData<Boolean>()
    val wednesday = MutableLiveData<Boolean>()
    val thursday = MutableLiveData<Boolean>()
    val friday = MutableLiveData<Boolean>()
    val saturday = MutableLiveData<Boolean>()
    val sunday = MutableLiveData<Boolean>()
    val snoozeMin = MutableLiveData<Int>()

    /**
     * Initialize the model with dependencies.
     */
    fun initialize(
        alarmProvider: AlarmProvider<*, Alarm2>,
        alarm: Alarm2,
        repeatEnabled: Boolean = false,
        eventSink: EventFactory? = null
    ) {
        this.alarmProvider = alarmProvider
        this.alarm = alarm
        this.repeatEnabled = repeatEnabled
        this.eventSink = eventSink
        // Fills the fields first, then registers so that `onAlarmSet` and `onAlarmCanceled` keep
        // them current.
        loadAlarm(alarm)
        alarmProvider.addListener(this)
    }

    override fun onCleared() {
        alarmProvider.removeListener(this)
    }

    /**
     * @param time Set alarm time
     */
    fun setTime(time: TimeOfDay?) {
        time?.let {
            // The check uses `TimeOfDay`'s equals against the shown value, so picking the same
            // time again saves nothing.
            if (it != this.time.value) {
                alarm.hour = it.hour
                alarm.minute = it.minute
                alarmProvider.saveAlarm(alarm)
                this.time.value = it
                if (repeatEnabled) {
                    setEnabled(true)
                }
            }
        }
    }

    /**
     * @param day Set the repeat status for a particular day.
     */
    fun setRepeatDay(day: Int?, checked: Boolean) {
        day?.let {
            // The index follows `loadRepeatDays`: 0 is Sunday through 6 Saturday.
            if (alarm.repeatDays[it] != checked) {
                alarm.repeatDays[it] = checked
                alarmProvider.saveAlarm(alarm)
                // Reloads all seven day fields, not only the changed one.
                loadRepeatDays(alarm)
                if (repeatEnabled) {
                    setEnabled(true)
                }
            }
        }
    }

    /**
     * @param enabled Enable or disable the alarm.
     */
    fun setEnabled(enabled: Boolean?) {
        enabled?.let {
            // Only enable alarm if the alarm feature is enabled
            this.enabled.value = it && alarmProvider.isAlarmFeatureEnabled()
            // This compares the requested value, not the shown one. With the feature off,
            // `setEnabled(true)` shows false but still stores `isEnabled = true`, saves, and sends
            // an "ON" event.
            if (alarm.isEnabled != it) {
                alarm.isEnabled = it
                alarmProvider.saveAlarm(alarm)
                eventSink?.send(Event(Event.EventName.ALARM_SET).also {
                    // Inside `also`, `it` is the new `Event`, so the state comes from the
                    // parameter: true gives "ON" and false gives "OFF".
                    it.placeHolders[Event.PlaceHolderName.ALARM_STATE] = if (enabled == true) "ON" else "OFF"
                })
            }
        }
    }

    /**
     * @param snoozeMin Set snooze duration in minutes.
     */
    fun setSnoozeMin(snoozeMin: Int?) {
        snoozeMin?.let {
            if (alarm.snoozeMin != it) {
                alarm.snoozeMin = it
                alarmProvider.saveAlarm(alarm)
                this.snoozeMin.value = it
                if (repeatEnabled) {
                    setEnabled(true)
                }
            }
        }
    }

    override fun onAlarmCanceled(canceledAlarm: Alarm2) {
        if (canceledAlarm.id == alarm.id) {
            // Only the shown flag is cleared. `alarm.isEnabled` is left unchanged.
            enabled.value = false
        }
    }

    override fun onAlarmSet(alarm: Alarm2) {
        if (alarm.id != this.alarm.id) {
            return
        }
        // The listener is removed while the fields reload from the given alarm and is added back
        // afterwards. `this.alarm` keeps its original reference.
        alarmProvider.removeListener(this)
        loadAlarm(alarm)
        alarmProvider.addListener(this)
    }

    private fun loadAlarm(alarm: Alarm2) {
        enabled.value = alarm.isEnabled && alarmProvider.isAlarmFeatureEnabled()
        if (alarmProvider.hasTimeSet(alarm)) {
            time.value = TimeOfDay(alarm.hour, alarm.minute)
        } else {
            // With no time set, the current clock time is used. For example, at 07:45 the field
            // shows 07:45 and the alarm gets hour 7 and minute 45, but this is not saved until a
            // later `saveAlarm`.
            val calendar = Calendar.getInstance()
            time.value = TimeOfDay(
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
            alarm.hour = calendar[Calendar.HOUR_OF_DAY]
            alarm.minute = calendar[Calendar.MINUTE]
        }
        loadRepeatDays(alarm)
        snoozeMin.value = alarm.snoozeMin
    }

    private fun loadRepeatDays(alarm: Alarm2) {
        // The array holds seven days starting at Sunday, index 0.
        sunday.value = alarm.repeatDays[0]
        monday.value = alarm.repeatDays[1]
        tuesday.value = alarm.repeatDays[2]
        wednesday.value = alarm.repeatDays[3]
        thursday.value = alarm.repeatDays[4]
        friday.value = alarm.repeatDays[5]
        saturday.value = alarm.repeatDays[6]
    }
}
