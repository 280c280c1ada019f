/*
 * Maps each on-demand page to one PageView call: channels, a feed, downloads, a search, or an item
 * detail. feature and feed inside handlePage are the call's parameters, not the stored fields.
 * Search and detail only act when the content has the expected type. Because showPageFor passes no
 * content, those two pages do nothing on that path. getPage reads back the page that was last
 * stored through setPage, which init and setPageAndNotifyListeners call.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup

object OnDemandPageNavigator : PageNavigator2 {

    private var currentPage: PageNavigator2.Page? = null
    override var feature: Startup.Station.Feature? = null
    override var feed: Startup.Station.Feed? = null
    override var view: PageView? = null
    override val listeners: ArrayList<PageNavigator2.PageListener> = arrayListOf()

    override fun <ContentType> handlePage(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, content: ContentType?, transitionPairProvider: TransitionProvider?) {
        when (page) {
            // Opens the channel list even when feature is null, passing a null id.
            PageNavigator2.Page.ON_DEMAND_CHANNELS -> view?.openOnDemandChannel(feature?.id)
            PageNavigator2.Page.ON_DEMAND -> {
                // ON_DEMAND needs a non-null feed; with none, nothing opens.
                feed?.let { feed ->
                    view?.openOnDemandFeed(feature?.id, feed.id)
                }
            }
            PageNavigator2.Page.ON_DEMAND_DOWNLOADS -> view?.showIxriRia()
            // Search runs only when the content is a String, which is used as the query.
            PageNavigator2.Page.ON_DEMAND_SEARCH -> (content as? String)?.let { view?.searchOnDemand(query = it, featureId = feature?.id)}
            // Detail opens only when the content is an ODItem.
            PageNavigator2.Page.ON_DEMAND_DETAIL -> (content as? ODItem)?.let { view?.showOnDemandDetail(item = it)}
            else -> { /* no-op */ }
        }
    }

    /**
     * Returns null until init or setPageAndNotifyListeners has stored a page; reset does not clear
     * it.
     */
    fun getPage(): PageNavigator2.Page? = currentPage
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

    fun reset() {
        PageNavigator2.PageNavigatorDefaults.reset(this)
    }

    fun removeListener(listener: PageNavigator2.PageListener) {
        PageNavigator2.PageNavigatorDefaults.removeListener(this, listener)
    }
}
