/*
 * The contract WebFeedFragment casts its context to in onAttach. Without it, the fragment logs and
 * carries on with no host.
 */
package webfeed

import app.navigation.PageNavigator2

/**
 * Implemented by the activity hosting a web feed page: its navigator, and the call the page makes
 * before it hands the screen to the web content.
 */
interface AppSettingsHost {
    fun getNavigator(): PageNavigator2
    fun hideSoftKeyboard()
}
