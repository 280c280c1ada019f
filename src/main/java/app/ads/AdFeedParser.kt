/*
 * Maps the JSON in a provider's stream into an AdEnvelope with Gson, with a PostProcessingEnabler
 * factory registered, and stores the result both in a field and on the handler result it returns.
 */
package app.ads

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.gson.PostProcessingEnabler
import java.io.BufferedReader
import java.io.InputStreamReader

class AdFeedParser(feedConfig: FeedConfig) : Feed<AdEnvelope>(feedConfig) {

    private var parsed: AdEnvelope? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: HandlerResult<AdEnvelope>
    ): HandlerResult<AdEnvelope> {

        // No charset is given, so the platform default decodes the bytes.
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        parsed = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(reader, AdEnvelope::class.java)
        handlerResult.data = parsed
        return handlerResult
    }
}
