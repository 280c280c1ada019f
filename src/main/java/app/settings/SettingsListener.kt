/*
 * The single call a settings page makes to reach its parent's navigator.
 */
package app.settings

import app.navigation.PageNavigator2

/**
 * Implemented by the parent of a settings page: the navigator the page's rows open pages with.
 */
interface SettingsListener {
    fun getNavigator(): PageNavigator2
}
