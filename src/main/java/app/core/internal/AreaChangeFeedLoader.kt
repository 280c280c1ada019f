/*
 * Starts a set of feed handlers in the given scope and listens on their shared result channel
 * until every feed has reported. It then logs whether all of them succeeded. Nothing is returned,
 * so callers see the outcome only in the log.
 */
package app.core.internal

import app.feed2.BaseFeedHandler
import app.log.LogUtils
import com.renvolia.framework.feed.startFeedsAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

internal class AreaChangeFeedLoader(private val feeds: ArrayList<BaseFeedHandler<*>>) {

    suspend fun load(scope: CoroutineScope){
        val channel = scope.startFeedsAsync(feeds)
        channel.channel.openSubscription().consume {
            for (f in this) {
                // Stop listening once every feed has reported a result
                if (channel.allResultsAvailable) {
                    // cancel() ends the subscription, but the log calls below still run in this
                    // same pass.
                    cancel()
                    LogUtils.logInfo(channel, "Template app content Feeds finished loading for area change")
                    if (!channel.allResultsTrue) {
                        LogUtils.logInfo(channel, "Not all template app content feeds were able to load for area change")
                    } else LogUtils.logInfo(channel, "Template app content feeds loaded successfully for area change")
                }
            }
        }
    }

}
