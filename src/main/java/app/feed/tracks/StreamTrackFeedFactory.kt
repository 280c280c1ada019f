package app.feed.tracks

import app.feed2.BaseFeedProvider
import app.feed2.FeedConfig
import app.feed2.Playlist
import app.feed2.Track

/**
 * A Stream Track Feed Factory
 */

abstract class StreamTrackFeedFactory<T : Playlist<TT>, TT : Track> {

    /**
     * Create a [StreamTrackFeed]
     * @param tracksFeedConfig The tracks [FeedConfig]
     * @param tracksFeedProvider The tracks feed provider
     * @return A new [StreamTrackFeed]
     */

    abstract fun create(
        tracksFeedConfig: FeedConfig,
        tracksFeedProvider: BaseFeedProvider<*>
    ): StreamTrackFeed<T>

}
