/*
 * Starts a single OD feed in the given scope and forwards every non-null item list it emits to the
 * callback; results with null data are skipped.
 */
package app.core.internal

import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.od.ODItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

internal class OdFeedLoader(private val feed: ODFeed,
                            private val callback: (List<ODItem>) -> Unit) {

    suspend fun load(scope: CoroutineScope){
        feed.startFeedAsync(scope).openSubscription().consume {
            for (f in this) {
                f.data?.let(callback)
            }
        }
    }
}
