/*
 * Starts every feed in the list as a child coroutine of the receiver scope and funnels the results
 * they publish into one MultiFeedChannelWrapper. Each feed's current result is put in the shared
 * map before its coroutine is launched, so the wrapper returned here already holds a snapshot for
 * every feed.
 */
package com.renvolia.framework.feed

import app.feed2.BaseFeedHandler
import app.feed2.HandlerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

suspend fun CoroutineScope.startFeedsAsync(feeds: ArrayList<BaseFeedHandler<*>>) : MultiFeedChannelWrapper {
    val resultFeedMap = hashMapOf<BaseFeedHandler<*>, HandlerResult<*>>()

    // BroadcastChannel(1) buffers a single element, and the same map instance is passed in, so
    // entries added below are visible through the wrapper.
    val multiFeedChannelWrapper = MultiFeedChannelWrapper(BroadcastChannel(1), resultFeedMap)

    for (feed in feeds) {

        // seed the map with the feed's current result
        resultFeedMap[feed] = feed.handlerResult

        launch {

            // forward every result the feed publishes to the wrapper
            feed?.startFeedAsync(this@launch)?.openSubscription()?.consumeEach { result ->
                multiFeedChannelWrapper.submitResult(result)
            }
        }
    }

    // Returns without waiting; the launched coroutines belong to the receiver scope and keep
    // forwarding after this call ends.
    return multiFeedChannelWrapper
}
