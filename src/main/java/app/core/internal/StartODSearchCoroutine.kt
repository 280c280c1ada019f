/*
 * Starts the OD feed under the given scope and reads every result from its subscription until the
 * channel closes; consume cancels the subscription once the loop ends or throws. Each result first
 * sets the station feed's failed flag, then is logged, and only then is its data passed to the
 * callback.
 */
package app.core.internal

import app.log.logDebug
import app.log.logError
import app.log.logInfo
import app.log.logVerbose
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

// Collects the OD feed results, updates the feed's failed state and hands each result to the callback.
class StartODSearchCoroutine(
    private val odFeed: ODFeed,
    private val feed: Startup.Station.Feed,
    private val feedName: String,
    private val menuChoiceType: String,
    private val callback: (data: List<ODItem>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        odFeed.startFeedAsync(parentScope = scope)
            .openSubscription()
            .consume {
                for (data in this) {
                    // A null successful counts as a failure, the same as false.
                    feed.failed = !(data.successful == true)
                    if (!(data.successful == true)) {
                        // An attached exception is logged as an error; without one, only a debug
                        // line is written.
                        data.exception?.run {
                            scope.logError(this, "Problem loading $feedName : $menuChoiceType ODFeed")
                        } ?: run {
                            scope.logDebug("Problem loading $feedName : $menuChoiceType ODFeed")
                        }
                    } else {
                        scope.logInfo("$feedName : $menuChoiceType ODFeed refreshed successfully")
                        data.data?.toList()?.run {
                            logVerbose("num of items : ${size}")
                        }
                    }
                    // Failed results also reach the callback, so it may receive null.
                    callback(data.data)
                }
            }
    }
}
