package app.navigation

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

/**
 * This navigator keeps page state for the interface but ignores open requests, so navigation
 * through it has no effect.
 */
object HomeNavigator: PageNavigator2{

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
     * Calls are accepted and dropped, and no history entry is added.
     */
    override fun <ContentType> openPageWithTransition(
        page: Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?,
        content: ContentType,
        transitionPairProvider: TransitionProvider?
    ) {
        // Intentionally does nothing
    }
}
