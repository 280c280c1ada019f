/*
 * Starts several feed handlers together and waits on their shared result channel until each has
 * reported a result. At that point it stops listening and logs whether every feed succeeded. It
 * then hands the callback the OD items that ODFeedRepo holds for featureId.
 */
package app.core.internal

import app.feed2.BaseFeedHandler
import app.log.LogUtils
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

internal class OdFeedsLoader(private val feeds: ArrayList<BaseFeedHandler<*>>,
                             private val callback: (List<ODItem>) -> Unit,
                             private val featureId: String) {

    suspend fun load(scope: CoroutineScope){
        val channel = scope.startFeedsAsync(feeds)
        channel.channel.openSubscription().consume {
            for (f in this) {
                // Stop listening once every feed has reported a result
                if (channel.allResultsAvailable) {
                    cancel()
                    LogUtils.logInfo(channel, "OD feeds finished loading")
                    if (!channel.allResultsTrue) {
                        LogUtils.logInfo(channel, "Not all OD feeds were able to load")
                    } else LogUtils.logInfo(channel, "All OD feeds loaded successfully")
                    // Runs whether or not every feed succeeded, so a failed feed does not stop the
                    // callback.
                    callback.invoke(ODFeedRepo.getODItemsForFeature(featureId))
                }
            }
        }
    }
}
