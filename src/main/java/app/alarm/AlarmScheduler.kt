package app.alarm

import alarm.Alarm2
import app.alarm2.AlarmLanguageStrings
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
        Alarm.config = (
            AlarmConfig(
                AlarmReceiver::class.java, AppLifecycleManager, AlarmLanguageStrings(context).also {

                    // A missing string becomes an empty string, so the dialog and notification get
                    // blank text instead of null.
                    it.alarmNotificationText = (strings.alarm_notification_text ?: "")

                    it.title = (strings.alarm_exact_alarms_dialog_title_text ?: "")

                    it.message = (strings.alarm_exact_alarms_permission_required ?: "")
                    it.cancelBtnText = (strings.cancel?: "")
                    it.settingsBtnText = (strings.alarm_exact_alarms_dialog_settings ?: "")
                }
            )
        )

        // Index 0 is the alarm with id 0, or null before one is saved.
        scheduledAlarm = Alarm.getAlarms()[0] ?: AlarmItem()
    }

}
