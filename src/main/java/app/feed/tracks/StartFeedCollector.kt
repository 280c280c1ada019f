package app.feed.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

class StartFeedCollector(
    private val trackFlow: ReceiveChannel<*>,
    private val tracksFeedHelper: TracksFeedHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // refresh the feed on every element until the channel is closed
        for (tick in trackFlow) {
            // The three helper properties are read into locals so each is null-checked once and
            // the same values are passed to refreshFeed, even if the helper changes them
            // meanwhile.
            val loadedFeedConfig = tracksFeedHelper.feedConfig
            val loadedFeedProvider = tracksFeedHelper.feedProvider
            val loadedFactory = tracksFeedHelper.factory
            if (loadedFeedConfig != null && loadedFeedProvider != null && loadedFactory != null) {
                tracksFeedHelper.refreshFeed(loadedFactory, loadedFeedConfig, loadedFeedProvider, scope)
            }
        }
        // Reached only when the channel is closed; a cancelled collector throws instead and skips
        // this cleanup.
        tracksFeedHelper.clearFeedJob()
    }
}
