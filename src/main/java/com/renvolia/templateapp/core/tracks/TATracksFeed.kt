package com.renvolia.templateapp.core.tracks

import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import app.feed.tracks.StreamTrackFeed

class TATracksFeed(feedConfig: FeedConfig, val hasInStreamAds: Boolean): StreamTrackFeed<TracksResponse>(feedConfig) {

    // The tracks response
    private var tracksResponse: TracksResponse? = null

    /**
     * PostProcessingEnabler makes Gson call gsonPostProcess on each parsed NowPlaying.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<TracksResponse>): HandlerResult<TracksResponse> {
        // Create a reader using the input stream
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        // Parse the tracks response from the JSON data
        val gsonBuilder = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler())
        this.tracksResponse = gsonBuilder.create().fromJson(reader, TracksResponse::class.java)

        // If the station doesn't have in-stream ads, filter out any ad spot objects from the results
        if (!hasInStreamAds) {
            val nowPlaying = ArrayList<NowPlaying>()
            tracksResponse?.tracks?.forEach {
                if (it.getType() != NowPlaying.TRACK_TYPE_AD_SPOT)
                    nowPlaying.add(it)
            }
            tracksResponse?.nowPlaying = nowPlaying
        }

        handlerResult.data = tracksResponse

        return handlerResult
    }
}
