package alarmsettings

import app.navigation.PageNavigator2

/**
 * The days fragment expects its activity to implement this and casts the context to it in
 * onAttach.
 */
interface AlarmSettingsHost {
    val alarmSettings: PageNavigator2
}
