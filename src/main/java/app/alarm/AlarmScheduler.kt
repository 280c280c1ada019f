package app.alarm

import alarms.Alarm2
import alarmtext.PendingLoad
import android.content.Context
import app.lifecycle2.AppLifecycleManager
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmConfig
import com.renvolia.framework.alarm.AlarmItem
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.receiver.AlarmReceiver

/**
 * AlarmScheduler
 *
 * Schedules alarms
 *
 */
object AlarmScheduler {

    private var scheduledAlarm: Alarm2 = AlarmItem()

    /**
     * Get the scheduled alarm
     *
     * @return scheduled alarm
     */
    fun getScheduledAlarm() = scheduledAlarm

    /**
     * Schedule alarms
     *
     * @param strings string of the current language
     * @param context context of the activity
     */
    fun scheduleAlarm(strings: Languages.Language.Strings, context: Context?) {

        // Config is rebuilt on every call with the given language's strings; call again after a
        // language change.
        Alarm.setConfig(
            AlarmConfig(
                AlarmReceiver::class.java, AppLifecycleManager, PendingLoad(context).also {

                    // A missing string becomes an empty string, so the dialog and notification get
                    // blank text instead of null.
                    it.setNotificationText(strings.alarm_notification_text ?: "")

                    it.setExactAlarmsDialogTitle(strings.alarm_exact_alarms_dialog_title_text ?: "")

                    it.setPermissionRequiredText(strings.alarm_exact_alarms_permission_required ?: "")
                    it.setCancelText(strings.cancel?: "")
                    it.setSettingsText(strings.alarm_exact_alarms_dialog_settings ?: "")
                }
            )
        )

        // Index 0 throws if getAlarms is empty; the AlarmItem fallback covers only a null first
        // entry.
        scheduledAlarm = Alarm.getAlarms()[0] as AlarmItem? ?: AlarmItem()
    }

}
