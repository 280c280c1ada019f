/*
 * A web view screen for an article that reports shares and stamps analytics events with the
 * article title. create sets url, featureId and title on a new instance; showShareText lets the
 * base class handle the share, then tracks ARTICLE_ITEM_SHARE; onEvent adds the same title
 * placeholder to events it receives.
 */
package app.article

import analytics.Event
import analytics.EventListener2
import analytics2.Analytics2
import app.analytics.AnalyticsManager
import app.analytics.AnalyticsManager.AnalyticsEvent2 as AnalyticsEvent
import app.analytics.AnalyticsManager.PlaceholderName
import app.lifecycle2.AppLifecycleManager
import app.web.WebViewFragment
import share.ShareSheet

class ArticleShareScreen : WebViewFragment(), EventListener2 {

    companion object {
        fun create(
            url: String? = null,
            featureId: String? = null,
            title: String? = null
        ): ArticleShareScreen {
            val f = ArticleShareScreen()

            f.url = url
            f.featureId = featureId
            f.title = title

            return f
        }
    }

    /** Share url has been requested
     * @param shareWebsite The share request details
     */
    override fun showShareText(shareWebsite: ShareSheet) {
        // The base class handles the share first, so the share event is tracked only after super
        // returns without throwing.
        super.showShareText(shareWebsite)

        // Track article share
        Analytics2.newEvent(AnalyticsEvent.ARTICLE_ITEM_SHARE, AppLifecycleManager.currentFragment?.javaClass).also { e ->
            e.placeHolders[PlaceholderName.ARTICLE_TITLE] = title ?: ""
        }.also {
            AnalyticsManager.trackEvent(it)
        }
    }

    override fun onEvent(event: Event) {
        event.placeHolders.put(PlaceholderName.ARTICLE_TITLE, title ?: "")
    }
}
