/*
 * Defines the contract for page navigators, plus PageNavigatorDefaults, whose functions each
 * implementing object calls, operating on the navigator's public state. init attaches a view and
 * sets the starting page, feature and feed. setPageAndNotifyListeners updates that state, hands
 * feature and feed to AnalyticsManager and then informs the listeners. showPageFor forwards to
 * handlePage with no content, and reset detaches the view and listeners.
 */
package app.navigation

import app.analytics.AnalyticsManager
import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

interface PageNavigator2 {

    interface PageListener {
        fun onPageChanged(page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?)
    }

    /**
     * Each page carries an Int so it can be looked up again with fromValue.
     */
    enum class Page(val value: Int) {
        HOME(0),
        TRACKS(1),
        SCHEDULE(2),
        SCHEDULE_DETAIL(3),
        SOCIAL(4),
        NOT_DEFINED(5),
        ON_DEMAND_CHANNELS(6),
        ON_DEMAND(7),
        ON_DEMAND_DOWNLOADS(8),
        ON_DEMAND_SEARCH(9),
        NEWS_FEEDS(10),
        NEWS_ITEM_DETAIL(11),
        NEWS_SEARCH(12),
        WEB(13),
        CONTACTS(14),
        FREQUENCIES(15),
        ALARM(16),
        ALARM_DAYS(17),
        YOU_TUBE_FEEDS(18),
        YOU_TUBE_ITEM_DETAIL(19),
        OTHER_APPS(20),
        RECORD_MESSAGE(21),
        SLEEP_TIMER(22),
        STATION_CHANGE(23),
        /**
         * STATION_CHANGE and STATIONS share 23, so looking up 23 always yields STATION_CHANGE,
         * which is declared first.
         */
        STATIONS(23),
        HOME2(24),
        HOME2PAGER(25),
        CATEGORY_SETTINGS(26),
        AREA_SETTINGS(27),
        FAVOURITE_TRACKS(28),
        SETTINGS(29),
        CMP_PREFERENCES(30),
        DEFAULT_STATION_SETTINGS(31),
        SEARCH(32),
        WEB_DETAIL(33),
        ON_DEMAND_DETAIL(34);
        companion object {
            /**
             * Linear scan in declaration order; an unknown value such as 99 returns null.
             */
            fun fromValue(value: Int) = Page.values().find{it.value == value}
        }
    }

    var feature: Startup.Station.Feature?
    var feed: Startup.Station.Feed?
    var view: PageView?
    val listeners: ArrayList<PageListener>
    /**
     * Overriding functions inherit these Kotlin default arguments and cannot redeclare them.
     */
    fun <ContentType> handlePage(page: Page = Page.NOT_DEFINED, feature: Startup.Station.Feature? = null, feed: Startup.Station.Feed? = null, content: ContentType? = null, transitionPairProvider: TransitionProvider? = null)
    fun init(view: PageView?, page: Page = Page.NOT_DEFINED, feature: Startup.Station.Feature? = null, feed: Startup.Station.Feed? = null)
    fun setPage(page: Page)
    fun setPageAndNotifyListeners(page: Page, feature: Startup.Station.Feature? = null, feed: Startup.Station.Feed? = null)
    fun showPageFor(page: Page = Page.NOT_DEFINED, feature: Startup.Station.Feature? = null, feed: Startup.Station.Feed? = null)

    object PageNavigatorDefaults {

        fun init(navigator: PageNavigator2, view: PageView?, initialPage: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
            navigator.view = view
            navigator.setPage(initialPage)
            navigator.feature = feature
            navigator.feed = feed
        }

        fun addListener(navigator: PageNavigator2, listener: PageNavigator2.PageListener) {
            // Duplicates, judged by equals, are ignored, so a listener is notified at most once
            // per change.
            if (!navigator.listeners.contains(listener)) navigator.listeners.add(listener)
        }

        fun removeListener(navigator: PageNavigator2, listener: PageNavigator2.PageListener) {
            // Removing a listener that is absent does nothing.
            navigator.listeners.remove(listener)
        }

        private fun notifyListeners(navigator: PageNavigator2, page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
            // The list is iterated in place, so a listener must not add or remove listeners inside
            // onPageChanged, or ArrayList throws ConcurrentModificationException.
            navigator.listeners.forEach { listener -> listener.onPageChanged(page, feature, feed) }
        }

        fun reset(navigator: PageNavigator2) {

            // Leaves the page, feature and feed untouched.
            navigator.view = null
            navigator.listeners.clear()
        }

        fun setPageAndNotifyListeners(navigator: PageNavigator2, page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
            // State is written first, so analytics and listeners that read the navigator's fields
            // see the new values.
            navigator.setPage(page)
            navigator.feature = feature
            navigator.feed = feed
            AnalyticsManager.setFeature(navigator.feature)
            AnalyticsManager.setFeed(navigator.feed)
            PageNavigatorDefaults.notifyListeners(navigator, page, feature, feed)
        }

        fun showPageFor(navigator: PageNavigator2, page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
            // Content and transition are always null here, so pages that need content do nothing
            // when reached this way.
            navigator.handlePage<Any>(page, feature, feed, null, null)
        }
    }
}
