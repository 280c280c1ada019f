package app.news.search

import app.navigation.PageNavigator2

interface NewsSearchHost {

    /**
     * Null means the search runs without a navigator.
     */
    fun getNavigator(): PageNavigator2?
}
