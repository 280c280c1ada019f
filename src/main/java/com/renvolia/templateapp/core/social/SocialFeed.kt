/*
 * Reads the provider's stream as a JSON array of SocialItem using Gson and stores the resulting
 * list as the handler result's data.
 */
package com.renvolia.templateapp.core.social

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvolia.framework.feed.Feed
import java.io.BufferedReader
import java.io.InputStreamReader

class SocialFeed(feedConfig: FeedConfig) : Feed<List<SocialItem>>(feedConfig) {

    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<List<SocialItem>>): HandlerResult<List<SocialItem>> {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        // The anonymous TypeToken subclass carries the element type, so Gson builds SocialItem
        // objects instead of generic maps.
        handlerResult.data = Gson().fromJson<ArrayList<SocialItem>>(reader, object : TypeToken<ArrayList<SocialItem>>() {}.type)
        return handlerResult
    }
}
