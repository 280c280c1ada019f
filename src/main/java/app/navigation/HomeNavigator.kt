/*
 * A singleton PageNavigator2 that keeps navigation state in process-wide fields every caller
 * shares: page type, feature, feed, view and listeners. init, setPageAndNotifyListeners and
 * showPageFor pass the object itself to PageNavigator2.PageNavigatorDefaults, so that shared logic
 * works on these fields. handlePage ignores all of its arguments, and setPage only records
 * pageType.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

object HomeNavigator: PageNavigator2{

    // Page
    var pageType: PageNavigator2.Page? = null

    // Feature
    override var feature: Startup.Station.Feature? = null

    override var view: PageView? = null

    // Feed
    override var feed: Startup.Station.Feed? = null

    // Registered page listeners
    override val listeners = ArrayList<PageNavigator2.PageListener>()

    override fun <ContentType> handlePage(
        page: PageNavigator2.Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?,
        content: ContentType?,
        transitionPairProvider: TransitionProvider?
    ) {
        // Intentionally does nothing
    }

    override fun setPage(page: PageNavigator2.Page) {
        pageType = page
    }

    /**
     * Passing this singleton means any feature, feed, view or listener change made by the defaults
     * persists here and is seen by every later caller.
     */
    override fun init(view: PageView?, page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.init(this, view, page, feature, feed)

    override fun setPageAndNotifyListeners(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.setPageAndNotifyListeners(this, page, feature, feed)

    override fun showPageFor(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.showPageFor(this, page, feature, feed)
}
