/*
 * Carries results from several feed handlers through one broadcast channel and tracks which
 * handlers have reported. submitResult sends into the channel until the wrapper is marked
 * disposed. openSubscription consumes the channel, maps each result back to its handler in
 * resultFeedMap and then passes it to the callback.
 */
package com.renvolia.framework.feed

import app.feed2.BaseFeedHandler
import app.feed2.HandlerResult
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.consume
import disposable.Disposable2

class MultiFeedChannelWrapper(
    val channel: BroadcastChannel<HandlerResult<*>>,
    private val resultFeedMap: HashMap<BaseFeedHandler<*>, HandlerResult<*>>
) : Disposable2 {

    // region Variables

    private var matchedKeys: MutableList<BaseFeedHandler<*>>? = null
    private var ready = true

    // endregion

    // region Functions

    val isFullyMatched: Boolean
        get() {
            // A null matchedKeys gives null, which never equals a count, so this is false before
            // openSubscription runs. With two handlers, it turns true once results from both have
            // been seen.
            return matchedKeys?.count() == resultFeedMap.count()
        }

    override fun dispose() {
        markDisposed()
        resultFeedMap.clear()
        ready = true
        matchedKeys?.clear()
    }

    private var disposed = false

    val allResultsAvailable: Boolean
        get() {
            // True when no result has a null successful flag, including for an empty map.
            // allResultsTrue also requires every flag to be true.
            resultFeedMap.values.forEach {
                if (it.successful == null) {
                    return false
                }
            }

            return true
        }

    val allResultsTrue: Boolean
        get() {
            resultFeedMap.values.forEach {
                if (it.successful == null || it.successful == false) {
                    return false
                }
            }

            return true
        }

    fun markDisposed() {
        disposed = true
    }

    suspend fun openSubscription(callback: (HandlerResult<*>) -> Unit) {
        matchedKeys = mutableListOf()
        // consume cancels the subscription when the loop ends or throws, and the loop suspends
        // until the channel closes.
        channel.openSubscription().consume {
            for (element in this) {

                // Reverse lookup: find the handler that produced this result
                val t = resultFeedMap.entries.associate { (k, v) -> v to k }[element]
                if (t != null) {
                    if (matchedKeys?.contains(t) == false) {
                        matchedKeys?.add(t)
                    }
                }
                callback(element)
            }
        }
    }

    suspend fun submitResult(result: HandlerResult<*>) {
        if (!disposed) {
            channel.send(result)
        }
    }

    fun getTrackChannel(): BroadcastChannel<HandlerResult<*>> {
        return channel
    }

    // endregion

}
