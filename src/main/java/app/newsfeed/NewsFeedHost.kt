/*
 * Lets the attaching context supply the navigator a news feed uses.
 */
package app.newsfeed

import app.navigation.PageNavigator2

interface NewsFeedHost {
    fun getNavigator(): PageNavigator2?
}
