/*
 * Passes each value straight to the wrapped collector. It also runs a subscription block against
 * that collector inside a SafeCollector bound to the current coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SubscribedFlow<T>(private val upstream: FlowCollector<T>, private val block: suspend FlowCollector<T>.() -> Unit) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(value)
    }

    // Runs the subscription action, then the one of a nested subscribed collector.
    suspend fun onSubscription() {
        val collector = SafeCollector(upstream, coroutineContext)
        try {
            collector.block()
        } finally {
            // This is done in finally so the collector is released even when the block throws.
            collector.releaseIntercepted()
        }
        (upstream as? SubscribedFlow<T>)?.onSubscription()
    }
}
