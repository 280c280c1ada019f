/*
 * Restores alarms after the device finishes booting. onReceive sets the logging tracker and logs
 * any intent that has an action. Only for a non-null context and the boot-completed action does it
 * initialize Alarm and reschedule alarms through the subclass's alarmReceiverClass.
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
 * Subclass this to provide your [AlarmReceiver]
 */
abstract class AlarmBootReceiver : BroadcastReceiver() {
    /**
     * Define your [AlarmReceiver] class
     */
    abstract val alarmReceiverClass: Class<out AlarmReceiver>

    override fun onReceive(context: Context?, intent: Intent?) {
        AppContext.tracker = AppLogger
        if ((intent != null && intent.action != null)) {
            LogUtils.logVerbose(this, "ON BOOT RECEIVE")
            // initialize runs before rescheduleAlarms so that Alarm is set up with the context
            // before scheduling. Any other action is logged and then ignored.
            if ((context != null && intent.action == Intent.ACTION_BOOT_COMPLETED)) Alarm.apply {
                initialize(context)
                rescheduleAlarms(context, alarmReceiverClass)
            }
        }
    }

}
