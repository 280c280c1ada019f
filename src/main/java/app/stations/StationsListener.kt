/*
 * Contract for a host that supplies StationsFragment with a navigator.
 */
package app.stations

import app.navigation.PageNavigator2

interface StationsListener {
    fun getNavigator(): PageNavigator2?
}
