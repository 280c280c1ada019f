/*
 * Podcast ad manager that holds the current break manager and reports AFR request outcomes and
 * VAST fetch failures as analytics events in one category. Both AFR logs share one builder. It
 * looks up the ad by id, merges the standard parameters with the break and ad ids, and then adds
 * any error metadata. Every event is dropped silently when no analytics collector is set.
 */
package com.obleno.core.podcast

import analytics.AnalyticsParams
import app.podcast.PodcastBreakManager
import com.ad.core.AdSDK
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent

/**
 * The ObleNo podcast ad manager: holds the ad break manager of the podcast's ads and logs its
 * AFR (companion) requests and VAST fetch errors to the SDK's analytics.
 */
class OblenoAdPodcastManager {
    /**
     * The logging methods use the manager passed to them, not this field.
     */
    var adBreakManager: PodcastBreakManager? = null

    fun logAfrRequest(adBreakId: String, adId: String, adBreakManager: PodcastBreakManager?) {
        logAfr("ad-podcast-manager-afr-request", AnalyticsCollector.Level.INFO, adBreakId, adId, adBreakManager, null)
    }

    fun logAfrRequestError(adBreakId: String, adId: String, adBreakManager: PodcastBreakManager?, metaData: Map<String, Any>) {
        logAfr("ad-podcast-manager-afr-request-error", AnalyticsCollector.Level.ERROR, adBreakId, adId, adBreakManager, metaData)
    }

    fun logErrorFetchingVast(url: String, message: String) {
        val params = mapOf<String, Any>("url" to url, "errorMessage" to message)
        AdSDK.analytics?.log(
            AnalyticsEvent("ad-podcast-manager-fetch-vast-error", "ADREN", AnalyticsCollector.Level.ERROR, params)
        )
    }

    private fun logAfr(name: String, level: AnalyticsCollector.Level, adBreakId: String, adId: String,
                       adBreakManager: PodcastBreakManager?, metaData: Map<String, Any>?) {
        val ad = adBreakManager?.ads?.find { it.id == adId }
        val params = LinkedHashMap<String, Any>()
        params.putAll(AnalyticsParams.build(adBreakManager, ad, mapOf("adBreakId" to adBreakId, "adId" to adId)))
        // Metadata is added last, so its keys override any standard or id key of the same name.
        metaData?.let { params.putAll(it) }
        AdSDK.analytics?.log(
            AnalyticsEvent(name, "ADREN", level, params, adBreakManager?.analyticsLifecycle?.customData?.params)
        )
    }
}
