/*
 * Starts the social feed under the given scope and passes the data of each result from its
 * subscription to the callback, in order, until the channel closes.
 */
package app.core.internal

import com.renvolia.templateapp.core.social.SocialFeed
import com.renvolia.templateapp.core.social.SocialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

// Collects the social feed results and hands each one to the callback.
class StartSocialFeedCoroutine(
    private val socialFeed: SocialFeed,
    private val callback: (data: List<SocialItem>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        socialFeed.startFeedAsync(parentScope = scope)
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
