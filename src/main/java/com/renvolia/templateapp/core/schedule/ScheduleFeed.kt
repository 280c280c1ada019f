/*
 * Parses a schedule feed's JSON stream into a ScheduleResponse. It registers PostProcessingEnabler
 * so parsed objects can run post-processing hooks such as Episode's, then keeps the result and
 * returns it through the handler result.
 */
package com.renvolia.templateapp.core.schedule

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

@Suppress("MemberVisibilityCanBePrivate")
class ScheduleFeed(feedConfig: FeedConfig) :
    Feed<ScheduleResponse>(feedConfig) {

    private var scheduleResponse: ScheduleResponse? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: HandlerResult<ScheduleResponse>
    ): HandlerResult<ScheduleResponse> {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapterFactory(PostProcessingEnabler())

        val gson = gsonBuilder.create()
        // Malformed JSON throws out of this method uncaught, and an empty stream gives null, which
        // is stored and returned as data.
        scheduleResponse = gson.fromJson(reader, ScheduleResponse::class.java)
        handlerResult.data = scheduleResponse
        return handlerResult
    }

}
