/*
 * NewsFragment reads this from the context it is attached to.
 */
package app.news

import app.navigation.PageNavigator2

/**
 * Implemented by the activity hosting a news page: the navigator the page opens its items and
 * searches with.
 */
interface IndexerProvider {
    fun getNavigator(): PageNavigator2
}
