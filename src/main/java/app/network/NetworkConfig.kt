package app.network

import analytics.EventFactory

/**
 * Network settings; a null analytics factory is accepted.
 */
open class NetworkConfig(
    private var analytics: EventFactory?,
)
