package com.obleno.common.analytics

/**
 * Parameters the integrator adds to every analytics event of an ad's lifecycle.
 */
data class AnalyticsCustomData @JvmOverloads constructor(
    var params: Map<String, Any>? = null
)
