/*
 * Feed that parses the fetched stream as JSON into an AnalyticsMap with Gson and returns it as the
 * handler result's data.
 */
package analytics2

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.Gson
import com.renvolia.framework.analytics.model.AnalyticsMap
import com.renvolia.framework.feed.Feed
import java.io.BufferedReader
import java.io.InputStreamReader

class MappingFeed(feedConfig: FeedConfig) : Feed<AnalyticsMap>(feedConfig) {

    /**
     * Overwritten on every parse, so it only holds the latest map.
     */
    private var analyticsMap: AnalyticsMap? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<AnalyticsMap>): HandlerResult<AnalyticsMap> {
        val bufferedReader = BufferedReader(InputStreamReader(providerResult.stream))
        // Malformed JSON makes fromJson throw, so no handler result is returned.
        analyticsMap = Gson().fromJson<AnalyticsMap>(bufferedReader, AnalyticsMap::class.java)
        handlerResult.data = analyticsMap
        return handlerResult
    }

}
