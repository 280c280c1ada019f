/*
 * Supplies the navigator that a sleep timer screen passes to its view model.
 */
package app.sleeptimer.ui

import app.navigation.PageNavigator2

interface SleepTimerListener {

    fun getNavigator(): PageNavigator2

}
