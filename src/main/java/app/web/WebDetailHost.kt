/*
 * Contract for whatever hosts the detail fragment: it supplies an optional page navigator.
 */
package app.web

import app.navigation.PageNavigator2

interface WebDetailHost {

    fun getNavigator(): PageNavigator2?
}
