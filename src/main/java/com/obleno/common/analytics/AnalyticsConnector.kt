/*
 * Two-step contract: buffer each event on onLog, then flush on onSend.
 */
package com.obleno.common.analytics

/**
 * Receives the ad SDK's analytics events ([onLog]) and sends what it holds on [onSend].
 */
interface AnalyticsConnector {
    fun onLog(analyticsEvent: AnalyticsEvent)
    fun onSend()
}
