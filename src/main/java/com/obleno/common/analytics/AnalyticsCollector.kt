/*
 * Sink interface for analytics events with two severity levels.
 */
package com.obleno.common.analytics

/**
 * Takes the ad SDK's analytics events.
 */
interface AnalyticsCollector {
    enum class Level {
        INFO,
        ERROR
    }

    fun log(event: AnalyticsEvent)
}
