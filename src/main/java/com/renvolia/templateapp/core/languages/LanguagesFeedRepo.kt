/*
 * Holds the app-wide language state. init builds a network provider with basic-auth JSON headers
 * and wraps it, together with the bundled languages.json resource, in a LanguagesFeed. It then
 * collects that feed's events on an IO coroutine and writes successful results into languages.
 * strings looks up the current language code in that data. cleanUp stops the feed and restores the
 * starting values of feed, languages and languageCode.
 */
package com.renvolia.templateapp.core.languages

import com.renvolia.framework.resource.ResourceManager
import app.config.ConfigLookup
import app.feed2.HttpMethod as RequestMethod
import app.feed.FeedHeaders
import app.feed.NetworkFeed
import app.feed.FeedConfig as NetworkFeedConfig
import app.feed2.FeedConfig
import app.feed2.LoadingStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import app.log.LogUtils

object LanguagesFeedRepo {

    var feed: LanguagesFeed? = null
        private set

    private var languageCode = "en"

    var languages: Languages? = null

    /**
     * Falls back to DEFAULT_STRINGS while nothing has loaded yet or when no language matches the
     * current code.
     */
    val strings: Languages.Language.Strings get() = languages?.getLanguage(languageCode)?.strings ?: Languages.DEFAULT_STRINGS

    fun cleanUp() {
        stopFeed()
        feed = null
        languages = null
        languageCode = "en"
    }

    fun init(config: ConfigLookup, username: String, password: String) {
        LogUtils.logVerbose(this, "init")
        val url = config.getValue("api", "languages") ?: ""
        val feedConfig = NetworkFeedConfig(
            feedName = "LanguagesFeed",
            url = url,
            method = RequestMethod.GET,
            headerBuilder = FeedHeaders(
                basicAuthUsername = username,
                basicAuthPassword = password,
                contentType = "application/json"
            )
        )
        val provider = NetworkFeed(feedConfig)

        val bundledResourceDescriptor = ResourceManager.resourceMap?.get("languages.json")
        val config2 = FeedConfig(
            loadingStrategy = LoadingStrategy.DISK_THEN_NETWORK,
            provider = provider,
            bundledResourceDescriptor = bundledResourceDescriptor
        )
        feed = LanguagesFeed(config2)
        // The subscription is read in a loop, so each later refresh event replaces languages
        // again; consume cancels the channel once the loop ends.
        CoroutineScope(Dispatchers.IO).launch {
            feed?.openSubscription()?.consume {
                for (event in this) {
                    when {
                        event.successful == true -> {
                            LogUtils.logInfo(this@launch, "Languages feed refreshed successfully")
                            languages = event.data
                        }
                        // A failed event that carries an exception is logged as an error and
                        // leaves the previously loaded languages unchanged.
                        event.exception != null -> LogUtils.logError(event.exception!!, event.exception!!, "Problem loading languages feed")
                        else -> LogUtils.logDebug(this@launch, "Problem loading languages feed")
                    }
                }
            }
        }
    }

    /**
     * Only changes which language strings reads from; the loaded data is not fetched again.
     */
    fun setLanguageCode(languageCode: String) {
        LogUtils.logVerbose(this, "setLanguageCode($languageCode)")
        this.languageCode = languageCode
    }

    fun stopFeed() {
        feed?.stopFeed()
    }

}
