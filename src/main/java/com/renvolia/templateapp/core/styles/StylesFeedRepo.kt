/*
 * Holds the app-wide styles and hands out the dark or light variant. init builds a network
 * provider with basic-auth headers and wraps it in a disk-then-network StylesFeed that has a
 * bundled styles.json descriptor. It stores the feed, then subscribes on the main dispatcher so
 * each successful result replaces styles. Failed results are only logged and leave the previous
 * styles in place. getStyle returns defaultStyle whenever styles or the requested variant is null,
 * so it works before init or before the first result. cleanUp stops the feed and clears both
 * fields.
 */
package com.renvolia.templateapp.core.styles

import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.startup.Startup
import app.config.ConfigLookup
import app.feed2.HttpMethod
import app.feed2.FeedConfig
import app.feed2.LoadingStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import app.log.logDebug
import app.log.logException
import app.log.logInfo
import app.log.logVerbose
import app.feed.FeedHeaders
import app.feed.NetworkFeed
import app.feed.FeedConfig as NetworkFeedConfig

object StylesFeedRepo {
    // The feed
    var feed: StylesFeed? = null
        /**
         * Only init assigns the feed and cleanUp clears it, so callers outside this object can
         * read it but not replace it.
         */
        private set

    // The styles
    var styles: Styles? = null

    fun cleanUp() {
        stopFeed()
        feed = null
        styles = null
    }

    // Defaults to use if feed fails
    val defaultStyle = Styles.StyleDefault()

    fun getStyle(styleType: Startup.StyleType) : Styles.Style {
        // DARK selects the dark variant; every other style type selects light.
        return if (styleType == Startup.StyleType.DARK) {
            styles?.dark ?: defaultStyle
        } else {
            styles?.light ?: defaultStyle
        }
    }

    /**
     * A missing api/styles config value becomes an empty URL rather than an error.
     */
    fun init(config: ConfigLookup, username: String, password: String) {
        // log
        logVerbose("init")

        // Styles feed config
        NetworkFeedConfig(
                "StylesFeed",
                config.getValue("api", "styles") ?: "",
                method = HttpMethod.GET,
                headerBuilder = FeedHeaders(basicAuthUsername = username, basicAuthPassword = password, contentType = "application/json"))
                .let {feedConfig ->
                    NetworkFeed(feedConfig)
                }.let {networkFeed ->
                    val feedData = FeedConfig(
                            loadingStrategy = LoadingStrategy.DISK_THEN_NETWORK,
                            provider = networkFeed,
                            bundledResourceDescriptor = ResourceManager.resourceMap?.get("styles.json"))
                    StylesFeed(feedData)
                }.run {

                    feed = this

                    // Styles subscription
                    CoroutineScope(Dispatchers.Main).launch {

                        // The feed is read back from the field, so if cleanUp runs before the
                        // coroutine starts, it returns without subscribing.
                        val channel = feed?.openSubscription() ?: return@launch

                        channel.consumeEach { result ->

                            if (result.successful == true) {
                                logInfo("Styles feed refreshed successfully")
                                // A successful result carrying null data clears styles, after
                                // which getStyle returns defaultStyle.
                                styles = result.data
                            } else {
                                // Log error using the appropriate function, logException if there was an exception,
                                // otherwise logDebug...
                                result.exception?.let {
                                    it.logException(it, "Problem loading styles feed")
                                } ?: run {
                                    logDebug("Problem loading styles feed")
                                }
                            }
                        }
                    }
                }
    }

    fun stopFeed() {
        feed?.stopFeed()
    }
}
