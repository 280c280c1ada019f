/*
 * Reads the alarm notification texts and the exact-alarm dialog texts from string resources once,
 * when the object is built, so later code can read them without a Context. With a null context,
 * the first three properties become empty strings and the other four stay null.
 */
package app.alarm2

import com.renvolia.u105.R.string as AppStrings
import android.content.Context

/**
 * POD containing all localised strings required by app, pulled from string resources
 */
class AlarmLanguageStrings(context: Context?) {
    var alarmNotificationText = context?.getString(AppStrings.alarmNotificationText) ?: ""
    val alarmSnooze = context?.getString(AppStrings.alarmSnooze) ?: ""
    val alarmCancel = context?.getString(AppStrings.alarmCancel) ?: ""
    var title: String? = context?.getString(AppStrings.title)
    var message: String? = context?.getString(AppStrings.message)
    var settingsBtnText: String? = context?.getString(AppStrings.settingsBtnText)
    var cancelBtnText: String? = context?.getString(android.R.string.cancel)

    override fun toString(): String {
        return "AlarmLanguageStrings(alarmNotificationText='$alarmNotificationText', alarmSnooze='$alarmSnooze', alarmCancel='$alarmCancel', title=$title, message=$message, settingsBtnText=$settingsBtnText, cancelBtnText=$cancelBtnText)"
    }

}
