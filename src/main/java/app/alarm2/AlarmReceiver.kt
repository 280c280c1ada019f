/*
 * Handles an alarm broadcast by holding a short wake lock and looking up the alarm by the
 * alarm_edit_request id. It then either starts the subclass's service or reschedules the alarm. A
 * repeating alarm not set for today is only rescheduled. One set for today starts the service and
 * is scheduled again. A one-shot alarm starts the service and is then disabled and saved.
 */
package app.alarm2

import com.renvolia.u105.R.string as AppStrings
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import app.log.LogUtils
import app.logging.AppContext
import app.datetime.seconds
import app.datetime.toMillis
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmItem
import logging.AppLogger
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Subclass to receive an alarm and start your alarm service
 */
abstract class AlarmReceiver : BroadcastReceiver() {
    companion object AlarmReceiverCompanion
    abstract val serviceClass: Class<out Service>

    private var intent: Intent? = null

    /**
     * Passes the alarm id under alarm_edit_request, which AlarmService.onStartCommand reads back.
     * From API 26 the service must be started as a foreground service, and an AlarmService
     * promotes itself through enterForeground.
     */
    private fun startAlarmService(context: Context, alarmServiceClass: Class<out Service>, alarmItem: AlarmItem) {
            intent = Intent(context, alarmServiceClass).apply {
                putExtra("alarm_edit_request", alarmItem.id)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent)
            else
                context.startService(intent)

    }

    override fun onReceive(context: Context?, alarmManagerIntent: Intent?) {
        AppContext.tracker = AppLogger
        LogUtils.logInfo(this, "onReceive()")
        if (context != null) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The partial wake lock keeps the CPU running while the alarm is handled. Its
            // 10-second timeout frees it even if the release at the end is never reached.
            val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "${context.getString(AppStrings.appName)}:AimAlarmWakeLock")
            wakeLock?.acquire(10L.seconds.toMillis())
            Alarm.initialize(context)

            alarmManagerIntent?.extras?.apply {
                getInt("alarm_edit_request").apply {
                    (Alarm.alarms[this])?.apply {

                        LogUtils.logInfo(this, this.toString())

                        val calendar: Calendar = GregorianCalendar()
                        calendar.setTime(Date())
                        // Example: on a Tuesday DAY_OF_WEEK is 3, so day is 2, the index into
                        // repeatDays.
                        val day = calendar[Calendar.DAY_OF_WEEK] - 1 // DOW 1=Sunday - 7=Saturday - this.repeatDays INDEX starts at 0 - Sunday

                        if ((!this.repeatDays()[day]) && (repeatDays().contains(true)))  {
                            // Repeating alarm that isn't set for today: schedule it again
                            Alarm.setAlarm(this, context, this@AlarmReceiver.javaClass)
                        } else {
                            startAlarmService(context, serviceClass, this)

                            // With no repeat day set, the alarm is one-shot, so it is disabled and
                            // the change is saved through updateAlarm.
                            if (!repeatDays().contains(true)) {
                                this.isEnabled = false
                                Alarm.updateAlarm(this)
                            } else {
                                // Repeating alarm: schedule its next occurrence
                                Alarm.setAlarm(this, context, this@AlarmReceiver.javaClass)
                            }
                        }
                    }
                }
            }

            if (wakeLock?.isHeld == true) wakeLock.release()
        }
    }

}
