/*
 * Runs as a suspend function of a coroutine scope: each element received from the channel,
 * whatever its value, makes TracksFeedHelper start the feed with its current factory, config and
 * provider, and once the channel closes the helper's feed job is cancelled.
 */
package app.feed.tracks

import app.feed2.Playlist
import app.feed2.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

class StartFeedCollector<TR : Playlist<TT>, TT : Track>(
    private val trackFlow: ReceiveChannel<*>,
    private val tracksFeedHelper: TracksFeedHelper<TR, TT>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // refresh the feed on every element until the channel is closed
        for (tick in trackFlow) {
            val loadedFeedConfig = tracksFeedHelper.feedConfig
            val loadedFeedProvider = tracksFeedHelper.feedProvider
            val loadedFactory = tracksFeedHelper.factory
            // Elements that arrive before all three are set are skipped, not queued for later.
            if (loadedFeedConfig != null && loadedFeedProvider != null && loadedFactory != null) {
                tracksFeedHelper.startFeed(loadedFactory, loadedFeedConfig, loadedFeedProvider, scope)
            }
        }
        tracksFeedHelper.cancelFeedJob()
    }
}
