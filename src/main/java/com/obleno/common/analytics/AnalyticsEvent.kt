package com.obleno.common.analytics

/**
 * One analytics event: its name and category, its level, its parameters and the integrator's
 * custom data of the ad's lifecycle.
 */
data class AnalyticsEvent @JvmOverloads constructor(
    val name: String,
    val category: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>,
    val customData: Map<String, Any>? = null
)
