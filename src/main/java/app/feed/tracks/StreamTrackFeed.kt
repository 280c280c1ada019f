package app.feed.tracks

import app.feed2.FeedConfig
import app.feed2.LoadingStrategy
import app.feed2.Playlist
import app.feed2.Track
import com.renvolia.framework.feed.Feed

/**
 * A Stream Track Feed
 *
 * @property feedConfig The [FeedConfig]
 */

abstract class StreamTrackFeed<DataType : Playlist<out Track>>(
    override var feedConfig: FeedConfig
) : Feed<DataType>(feedConfig.apply {
    // the config is adjusted before it is handed to the parent feed
    updateIntervalMs = -1
    /**
     * apply changes the caller's FeedConfig object in place, so these overrides also affect any
     * other code sharing that config.
     */
    loadingStrategy = LoadingStrategy.NETWORK_ONLY
}) {
}
