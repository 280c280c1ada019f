/*
 * Keeps one shared set of fired keys, so repeated progress ticks or repeated calls send each
 * impression or tracking pixel once. Error, no-ad, empty-slot and companion-click URLs skip that
 * set and fire on every call. Each URL list is the ad's own VAST URLs followed by whatever the
 * manager's weakly held adapter adds, if it is still there. reportNoAdUrl, reportEmptyAdUrl and
 * reportCompanionClickUrls ignore the waterfall flag.
 */
package com.ad.core.adBaseManager.internal

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.obleno.common.macro.VASTErrorCode

/**
 * Fires the VAST pixels of an ad manager's ads: impressions, tracking events, errors, no-ad and
 * companion clicks. Each URL of an ad's impression or tracking event is fired once until
 * [cleanup]; the adapter of the manager may add URLs of its own. An ad whose impression waterfall
 * is not to be executed (the flag false) fires nothing.
 */
class ImpressionsAndTrackingsReporting {

    /** Keys of what was fired: "ad id|event|url". */
    private val fired = HashSet<String>()

    /** The URL fired with its macros expanded from the manager's values. */
    private fun fire(url: String, manager: AdBaseManagerForModules, context: MacroContext?) {
        UrlEventDispatcher.fireWithMacroExpansion(url, manager, context)
    }

    /**
     * Synchronised with cleanup on this instance, so the check-and-add cannot interleave with a
     * clear. The firing itself also happens under the lock.
     */
    @Synchronized
    private fun fireOnce(manager: AdBaseManagerForModules, ad: AdDataForModules?, event: String, urls: List<String>, context: MacroContext? = null) {
        for (url in urls) {
            // Blank URLs are skipped and never recorded.
            if (url.isBlank()) continue
            // Ads with a null id share the key prefix "null", so the same URL for the same event
            // fires once across all of them.
            if (fired.add("${ad?.id}|$event|$url")) {
                fire(url, manager, context)
            }
        }
    }

    fun reportImpressions(manager: AdBaseManagerForModules, ad: AdDataForModules, imptWaterfallExecuted: Boolean) {
        if (!imptWaterfallExecuted) return
        // Impression values are trimmed and null ones dropped. The adapter's URLs are appended and
        // deduplicated the same way.
        val urls = ad.impressions().mapNotNull { it.value?.trim() } +
            (manager.adBaseManagerAdapter?.get()?.urlsForImpression(manager, ad) ?: emptyList())
        fireOnce(manager, ad, "impression", urls)
    }

    /**
     * Fires the trackings of the event. Progress trackings fire once the ad has played to their
     * offset (a time in seconds or a percentage of the ad's duration).
     */
    fun reportTrackings(
        manager: AdBaseManagerForModules,
        ad: AdDataForModules,
        duration: Double,
        type: Tracking.EventType,
        metricType: Tracking.MetricType,
        imptWaterfallExecuted: Boolean
    ) {
        if (!imptWaterfallExecuted) return
        val trackings = ad.trackingEvents(type, metricType).filter { tracking ->
            if (type != Tracking.EventType.PROGRESS) return@filter true
            when (val offset = tracking.offsetType()) {
                is Tracking.OffsetType.Time -> offset.value <= duration
                is Tracking.OffsetType.Percent -> {
                    val adDuration = ad.duration ?: return@filter false
                    // Compares the share played. Having played 15 s of a 30 s ad gives 15*100/30 =
                    // 50, so a 50% tracking fires and a 75% one waits. An ad with no duration, or
                    // a zero duration, fires no percent trackings.
                    adDuration > 0 && offset.value <= duration * 100 / adDuration
                }
                // A tracking whose offset cannot be read never fires as progress.
                null -> false
            }
        }
        val urls = trackings.mapNotNull { it.value?.trim() } +
            (manager.adBaseManagerAdapter?.get()?.urlsForTracking(type, manager, ad) ?: emptyList())
        // The key includes the metric, so one URL can fire once as linear and once as companion. A
        // progress tracking stays recorded, so a later call with more time played does not fire it
        // again.
        fireOnce(manager, ad, type.rawValue + "|" + metricType.name, urls)
    }

    /** The tracking event of a position or state of the ad; a state with no event fires nothing. */
    fun reportTrackings(
        manager: AdBaseManagerForModules,
        ad: AdDataForModules,
        duration: Double,
        type: AdEvent.Type,
        imptWaterfallExecuted: Boolean
    ) {
        // Types that are neither Position nor State, or that map to no tracking event, return
        // without firing.
        val event = when (type) {
            is AdEvent.Type.Position -> type.toTrackingEvent()
            is AdEvent.Type.State -> type.toTrackingEvent()
            else -> null
        } ?: return
        // Always the linear metric; companion trackings need the other overload.
        reportTrackings(manager, ad, duration, event, Tracking.MetricType.LINEAR_AD_METRIC, imptWaterfallExecuted)
    }

    /** The error URLs of the ad, with [ERRORCODE] set to the error (General Linear error by default). */
    fun reportErrors(manager: AdBaseManagerForModules, ad: AdDataForModules, vastError: VASTErrorCode?, imptWaterfallExecuted: Boolean) {
        if (!imptWaterfallExecuted) return
        // No deduplication here, so each call fires every error URL again.
        val error = vastError ?: VASTErrorCode.GENERAL_LINEAR_ERROR
        val urls = ad.errorUrlStrings + (manager.adBaseManagerAdapter?.get()?.urlsForError(error, manager, ad) ?: emptyList())
        for (url in urls) {
            // The error code reaches the URL through the macro context, not by editing the string.
            if (url.isNotBlank()) fire(url, manager, MacroContext(errorCode = error))
        }
    }

    /** A no-ad URL of an empty slot, with the adapter's URLs for it. */
    fun reportNoAdUrl(manager: AdBaseManagerForModules, noAdUrl: String) {
        // The given no-ad URL comes first, then the adapter's. This is not gated by the waterfall
        // flag; only reportNoAdUrls checks it.
        val urls = listOf(noAdUrl) + (manager.adBaseManagerAdapter?.get()?.urlsForNoAd(manager, noAdUrl) ?: emptyList())
        for (url in urls) {
            if (url.isNotBlank()) fire(url, manager, null)
        }
    }

    fun reportNoAdUrls(manager: AdBaseManagerForModules, noAdUrl: String, imptWaterfallExecuted: Boolean) {
        if (imptWaterfallExecuted) reportNoAdUrl(manager, noAdUrl)
    }

    /** An empty slot without a no-ad URL: only the adapter's URLs fire. */
    fun reportEmptyAdUrl(manager: AdBaseManagerForModules) {
        // Asks the adapter with an empty no-ad URL. Without an adapter nothing fires.
        manager.adBaseManagerAdapter?.get()?.urlsForNoAd(manager, "")?.forEach { url ->
            if (url.isNotBlank()) fire(url, manager, null)
        }
    }

    fun reportCompanionClickUrls(manager: AdBaseManagerForModules, ad: AdDataForModules) {
        manager.adBaseManagerAdapter?.get()?.urlsForCompanionClickTracking(manager, ad)?.forEach { url ->
            if (url.isNotBlank()) fire(url, manager, null)
        }
    }

    @Synchronized
    fun cleanup() {
        // After this, any URL already fired can fire again.
        fired.clear()
    }
}
