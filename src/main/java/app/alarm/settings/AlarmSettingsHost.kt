package app.alarm.settings

import app.navigation.PageNavigator2

/**
 * Implemented by the activity that hosts the alarm settings fragment.
 */
interface AlarmSettingsHost {
  /**
   * Called when the settings screen asks to close.
   */
  fun onSettingsClosed()
  fun getNavigator(): PageNavigator2
}
