/*
 * Every method has a default, and an update is handled as a set unless a listener overrides
 * onAlarmUpdated.
 */
package alarm

/**
 * Told when an alarm is cancelled or saved.
 */
interface AlarmListener {
    fun onAlarmCanceled(canceledAlarm: Alarm2) {}

    fun onAlarmUpdated(alarm: Alarm2) = onAlarmSet(alarm)

    fun onAlarmSet(alarm: Alarm2) {}
}
