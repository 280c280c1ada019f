/*
 * Starts the YouTube feed under the given scope and passes the data of each result from its
 * subscription to the callback, in order, until the channel closes.
 */
package app.core.internal

import com.renvolia.templateapp.core.youtube.YouTubeFeed
import com.renvolia.templateapp.core.youtube.YouTubeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

// Collects the YouTube feed results and hands each one to the callback.
class StartYouTubeFeedCoroutine(
    private val youtubeFeed: YouTubeFeed,
    private val callback: (data: List<YouTubeItem>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        youtubeFeed.startFeedAsync(parentScope = scope)
            .openSubscription()
            .consume {
                // Every result is forwarded without checking success, so the callback may receive
                // null.
                for (data in this) {
                    callback(data.data)
                }
            }
    }
}
