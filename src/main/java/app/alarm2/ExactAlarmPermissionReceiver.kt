/*
 * Listens for the broadcast sent when the exact-alarm permission state changes and then does what
 * AlarmBootReceiver does at boot: it initializes Alarm and reschedules alarms through
 * alarmReceiverClass. A null intent, a null or different action, or a null context leads to no
 * rescheduling.
 */
package app.alarm2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.LogUtils
import app.logging.AppContext
import com.renvolia.framework.alarm.Alarm
import logging.AppLogger

/**
 * Reschedules alarms when the exact alarm permission state changes.
 * Subclass to set up your [AlarmReceiver]
 */
abstract class ExactAlarmPermissionReceiver : BroadcastReceiver() {
    /**
     * Define your [AlarmReceiver] class
     */
    abstract val alarmReceiverClass: Class<out AlarmReceiver>

    override fun onReceive(context: Context?, intent: Intent?) {
        // The tracker is set before the logging call below.
        AppContext.tracker = AppLogger
        if ((intent != null && intent.action != null)) {
            if (intent.action == "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED") {
                LogUtils.logVerbose(this, "SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")
                if (context != null) Alarm.apply {
                    initialize(context)
                    rescheduleAlarms(context, alarmReceiverClass)
                }
            }
        }
    }

}
