/*
 * Reads the provider's stream as JSON with Gson into a Styles object, stores it as the handler
 * result's data and returns that same handler result.
 */
package com.renvolia.templateapp.core.styles

import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

class StylesFeed(feedConfig: FeedConfig) : Feed<Styles>(feedConfig) {
    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<Styles>): HandlerResult<Styles> {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        // Parse the styles from the JSON data
        handlerResult.data = Gson().fromJson(reader, Styles::class.java)
        return handlerResult
    }
}
