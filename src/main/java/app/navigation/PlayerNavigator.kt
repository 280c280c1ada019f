package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

/**
 * Like HomeNavigator, this holds state for the interface while ignoring every page-open request.
 */
object PlayerNavigator: PageNavigator2{

    // Page
    override var pageType: Page? = null

    // Feature
    override var feature: Startup.Station.Feature? = null

    override var pageState: PageView? = null

    // Feed
    override var feed: Startup.Station.Feed? = null

    // Registered page listeners
    override val history = ArrayList<PageListener>()


    /**
     * No page opens and history is left unchanged, whatever arguments are passed.
     */
    override fun <ContentType>openPageWithTransition(
        page: Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?,
        content: ContentType,
        transitionPairProvider: TransitionProvider?
    ) {
        // Intentionally does nothing
    }
}
