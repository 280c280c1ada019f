/*
 * Turns a feed's response stream into a ValueResponse. Gson reads the JSON body, and the object is
 * stored in valueResponse and also returned as the handler result's data.
 */
package auth

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import java.io.BufferedReader
import java.io.InputStreamReader

class ValueFeed(feedConfig: FeedConfig) :
    Feed<ValueResponse>(feedConfig) {

    /**
     * Replaced on every parse, so only the most recent response is kept.
     */
    private var valueResponse: ValueResponse? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: HandlerResult<ValueResponse>
    ): HandlerResult<ValueResponse> {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        valueResponse = Gson().fromJson(reader, ValueResponse::class.java)
        // The parsed object is passed on as is, without any checks.
        handlerResult.data = valueResponse
        return handlerResult
    }
}
