/*
 * Single-method host contract that the settings fragment casts its activity to in onAttach.
 */
package alarm

import app.navigation.PageNavigator2

/**
 * Implemented by the activity hosting the settings page (AlarmFragment): the navigator its rows
 * open pages and stations with.
 */
interface PushTokenListener {
    fun getNavigator(): PageNavigator2
}
