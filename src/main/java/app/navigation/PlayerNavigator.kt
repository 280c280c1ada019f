/*
 * Holds its own set of navigation fields in one app-wide singleton that implements PageNavigator2,
 * separate from any other navigator object. init, setPageAndNotifyListeners and showPageFor each
 * hand this object to PageNavigator2.PageNavigatorDefaults, which works on the fields declared
 * here. handlePage discards every argument, including content and the transition provider.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

object PlayerNavigator: PageNavigator2{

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

    /**
     * pageType belongs to this object rather than to PageNavigator2, and within this object only
     * this method writes it.
     */
    override fun setPage(page: PageNavigator2.Page) {
        pageType = page
    }

    override fun init(view: PageView?, page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.init(this, view, page, feature, feed)

    override fun setPageAndNotifyListeners(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.setPageAndNotifyListeners(this, page, feature, feed)

    override fun showPageFor(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.showPageFor(this, page, feature, feed)
}
