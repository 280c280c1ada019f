/*
 * Declares what a feed screen's host supplies: an optional page source.
 */
package app.youtube.feed

import app.navigation.PageNavigator2

interface FeedHost {
    val source: PageNavigator2?
}
