/*
 * Parses the startup feed's byte stream into a Startup and stores it as the handler result's data.
 * The Gson used has PostProcessingEnabler registered, so PostProcessable types such as Station get
 * their gsonPostProcess step.
 */
package com.renvolia.templateapp.core.startup

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.gson.PostProcessingEnabler
import java.io.BufferedReader
import java.io.InputStreamReader

/** The startup feed (JSON): the stations, their features and feeds, read into [Startup] by Gson. */
class StartupFeed(feedConfig: FeedConfig) : Feed<Startup>(feedConfig) {
    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<Startup>) = handlerResult.apply {
        // An empty stream yields null data, and malformed JSON throws from fromJson.
        data = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(BufferedReader(InputStreamReader(providerResult.stream)), Startup::class.java)
    }
}
