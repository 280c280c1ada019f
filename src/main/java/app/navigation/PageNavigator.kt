/*
 * Keeps one process-wide navigation state (the attached PageView, current page, feature, feed and
 * a listener list) in a Kotlin object that implements PageNavigator2. Most operations are
 * forwarded to PageNavigator2.PageNavigatorDefaults with this object passed as the first argument,
 * which gives that shared code these fields through the interface members. setPage and the
 * property setters only store values, and handlePage does nothing.
 */
package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed

/**
 * Static object for setting page within a view.
 */
object PageNavigator : PageNavigator2 {
    /**
     * One list shared by every caller for the life of the process; entries are added and removed
     * through addListener and removeListener.
     */
    override val listeners: ArrayList<PageNavigator2.PageListener> = ArrayList()
    private var stateHolder: PageView? = null
    override var view: PageView?
        get() = stateHolder
        set(value) {
            stateHolder = value
        }
    private var currentPage: PageNavigator2.Page? = null
    /**
     * Read-only view of the current page; it changes only through setPage, which stores the value
     * without notifying listeners.
     */
    val page: PageNavigator2.Page?
        get() = currentPage
    override fun setPage(page: PageNavigator2.Page) {
            currentPage = page
        }
    private var currentFeature: Feature? = null
    override var feature: Feature?
        get() = currentFeature
        set(value) {
            currentFeature = value
        }
    private var currentFeed: Feed? = null
    override var feed: Feed?
        get() = currentFeed
        set(value) {
            currentFeed = value
        }

    /**
     * Set what page is shown.
     * @param page - type of page
     * @param feature - feature to show
     * @param feed - the feed requested relating to the feature
     */
    override fun setPageAndNotifyListeners(page: PageNavigator2.Page, feature: Feature?, feed: Feed?) =
        PageNavigator2.PageNavigatorDefaults.setPageAndNotifyListeners(this, page, feature, feed)

    override fun showPageFor(page: PageNavigator2.Page, feature: Feature?, feed: Feed?) =
        PageNavigator2.PageNavigatorDefaults.showPageFor(this, page, feature, feed)

    /**
     * Empty body, so calls on this object ignore content and transitionPairProvider.
     */
    override fun <ValueType> handlePage(
        page: PageNavigator2.Page,
        feature: Feature?,
        feed: Feed?,
        content: ValueType?,
        transitionPairProvider: TransitionProvider?
    ) {
        // No-op here.
    }


    override fun init(
        view: PageView?,
        page: PageNavigator2.Page,
        feature: Feature?,
        feed: Feed?
    ) = PageNavigator2.PageNavigatorDefaults.init(this, view, page, feature, feed)

    fun addListener(listener: PageNavigator2.PageListener) =
        PageNavigator2.PageNavigatorDefaults.addListener(this, listener)

    fun removeListener(listener: PageNavigator2.PageListener) =
        PageNavigator2.PageNavigatorDefaults.removeListener(this, listener)


}
