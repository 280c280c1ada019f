/*
 * Collector that throws its assigned error on any emission; set error first.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowCollector : FlowCollector<Any?> {
    lateinit var error: Throwable
    override suspend fun emit(value: Any?) {
        throw error
    }

}
