package app.newsfeed

import app.navigation.PageNavigator

/**
 * Implemented by the hosting activity to supply navigation for other apps.
 */
interface NewsFeedHost {
    val otherApps: PageNavigator
}
