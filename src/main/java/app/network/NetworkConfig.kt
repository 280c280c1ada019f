package app.network

import analytics.EventFactory

/**
 * Network settings; a null analytics factory is accepted.
 */
open class NetworkConfig(
    private var analytics: EventFactory?,
) {
    /** The factory that network events are sent through; null sends none. */
    fun getEventDispatcher(): EventFactory? = analytics

    companion object {
        private val instance = NetworkConfig(null)

        fun getInstance(): NetworkConfig = instance
    }
}
