/*
 * Turns news navigation requests into calls on the attached PageView. Only NEWS_ITEM_DETAIL is
 * handled: the content must be a NewsItem, which either opens in an external browser or opens in
 * the app at its position in the feed's item list taken from NewsFeedRepo. View, feature and feed
 * are set by init or setPageAndNotifyListeners through PageNavigatorDefaults. If view is still
 * null, every branch does nothing.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup

object NewsPageNavigator : PageNavigator2 {

    private var currentPage: PageNavigator2.Page? = null
    override var feature: Startup.Station.Feature? = null
    override var feed: Startup.Station.Feed? = null
    override var view: PageView? = null
    override val listeners: ArrayList<PageNavigator2.PageListener> = arrayListOf()

    override fun <ContentType> handlePage(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, content: ContentType?, transitionPairProvider: TransitionProvider?) {
        if (page == PageNavigator2.Page.NEWS_ITEM_DETAIL) {
            // Null content, or content that is not a NewsItem, ends the call silently.
            val newsItem = content as? NewsItem ?: return

            if (newsItem.shouldOpenInExternalBrowser()) {
                // An item with no url opens nothing.
                newsItem.item.url?.let { view?.openExternalBrowser(it) }
            } else {
                // feed and feature here are the method's parameters, which shadow the navigator's
                // fields. The index is -1 when feed is null, when the repo has no list for that
                // id, or when indexOf finds no equal item. For example, an item that is third in
                // the list gives 2.
                val newsItemIndex = feed?.id?.let {
                    NewsFeedRepo.getNewsItemsForFeed(it)?.value?.indexOf(newsItem)
                } ?: -1
                // A -1 index is passed through unchanged, so the view must handle a position that
                // was not found.
                view?.openNewsItem(feature?.id, feed?.id, newsItemIndex)
            }
        }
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

    fun reset() {
        PageNavigator2.PageNavigatorDefaults.reset(this)
    }

    fun removeListener(listener: PageNavigator2.PageListener) {
        PageNavigator2.PageNavigatorDefaults.removeListener(this, listener)
    }
}
