package com.renvolia.templateapp.core.startup

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import java.io.BufferedReader
import java.io.InputStreamReader

/** The startup config feed: each load parses the whole stream as one Startup JSON document. */
class StartupFeed(feedConfig: FeedConfig) : Feed<Startup>(feedConfig = feedConfig) {

    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<Startup>) = handlerResult.apply {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        // Gson gives null when the stream holds no JSON.
        data = Gson().fromJson(reader, Startup::class.java)
    }
}
