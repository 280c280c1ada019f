/*
 * A navigator singleton that holds the shared navigation state (view, feature, feed, listeners)
 * but opens no pages. Its handlePage body is empty, so showPageFor, which goes through
 * PageNavigatorDefaults into handlePage, has no visible effect. init, listener changes and page
 * notifications all go to PageNavigatorDefaults, which writes back into this object's own fields.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

object BlankPageNavigator : PageNavigator2 {

    /**
     * Written only by setPage, which init and setPageAndNotifyListeners call through the defaults;
     * nothing in this object reads it.
     */
    private var currentPage: PageNavigator2.Page? = null
    override var feature: Startup.Station.Feature? = null
    override var feed: Startup.Station.Feed? = null
    override var view: PageView? = null
    override val listeners: ArrayList<PageNavigator2.PageListener> = arrayListOf()

    /**
     * Accepts every page and any content and does nothing, whatever state the navigator is in.
     */
    override fun <ContentType> handlePage(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, content: ContentType?, transitionPairProvider: TransitionProvider?) {
    }

    override fun setPage(page: PageNavigator2.Page) {
        currentPage = page
    }

    override fun showPageFor(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
        PageNavigator2.PageNavigatorDefaults.showPageFor(this, page, feature, feed)
    }

    override fun init(view: PageView?, page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
        PageNavigator2.PageNavigatorDefaults.init(this, view, page, feature, feed)
    }

    override fun setPageAndNotifyListeners(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
        PageNavigator2.PageNavigatorDefaults.setPageAndNotifyListeners(this, page, feature, feed)
    }

    fun addListener(listener: PageNavigator2.PageListener) {
        PageNavigator2.PageNavigatorDefaults.addListener(this, listener)
    }

    /**
     * Detaches the view and drops every listener; feature, feed and currentPage keep their last
     * values.
     */
    fun reset() {
        PageNavigator2.PageNavigatorDefaults.reset(this)
    }

    fun removeListener(listener: PageNavigator2.PageListener) {
        PageNavigator2.PageNavigatorDefaults.removeListener(this, listener)
    }
}
