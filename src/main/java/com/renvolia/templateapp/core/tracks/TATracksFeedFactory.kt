/*
 * Creates the stream track feed as a TATracksFeed, passing on whether the station has in-stream
 * ads. The provider argument is ignored.
 */
package com.renvolia.templateapp.core.tracks

import app.feed2.BaseFeedProvider
import app.feed2.FeedConfig
import app.feed.tracks.StreamTrackFeed
import app.feed.tracks.StreamTrackFeedFactory

class TATracksFeedFactory(val hasInStreamAds: Boolean) : StreamTrackFeedFactory<TracksResponse, NowPlaying>() {

    override fun create(tracksFeedConfig: FeedConfig, tracksFeedProvider: BaseFeedProvider<*>): StreamTrackFeed<TracksResponse> {
        return TATracksFeed(tracksFeedConfig, hasInStreamAds)
    }
}
