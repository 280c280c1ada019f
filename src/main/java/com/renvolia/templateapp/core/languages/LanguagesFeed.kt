/*
 * Parses the provider's stream as JSON into a Languages object with Gson and stores it as the
 * handler result's data, which the apply block then returns.
 */
package com.renvolia.templateapp.core.languages

import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

class LanguagesFeed(feedConfig: FeedConfig) : Feed<Languages>(feedConfig = feedConfig) {
    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<Languages>) = handlerResult.apply {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        data = Gson().fromJson(reader, Languages::class.java)
    }
}
