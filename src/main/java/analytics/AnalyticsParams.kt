/*
 * Builds the parameter maps attached to the SDK's analytics events from an ad manager and its ad.
 * Both inputs may be null, which gives a map holding only the extras. Each value is added only
 * when present, so the map never holds null. build, defaultParams and eventParameters all return
 * the result of buildParams, and commonCompanionParams adds the companion's resource type and
 * size.
 */
package analytics

import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules

/**
 * The standard parameters of the SDK's analytics events: the manager's lifecycle id and what is
 * known of the ad. Absent values are left out; extra parameters are added last.
 */
object AnalyticsParams {

    fun buildParams(manager: AdBaseManagerForModules?, ad: AdDataForModules?, extra: Map<String, Any>?): Map<String, Any> {
        // LinkedHashMap keeps insertion order, so the keys come out in the order they are added
        // here.
        val params = LinkedHashMap<String, Any>()
        manager?.analyticsLifecycle?.id?.let { params["lifecycleId"] = it }
        ad?.id?.let { params["adId"] = it }
        // Stored as the type's raw value rather than as the type object itself.
        ad?.adType?.let { params["adType"] = it.rawValue }
        ad?.mediaUrlString?.let { params["mediaUrl"] = it }
        ad?.duration?.let { params["duration"] = it }
        ad?.inlineAd?.inLine?.adServingId?.let { params["adServingId"] = it }
        // Extras go in last, so an extra with a standard key such as adId replaces the standard
        // value.
        extra?.let { params.putAll(it) }
        return params
    }

    /**
     * build and defaultParams are plain aliases of buildParams.
     */
    fun build(manager: AdBaseManagerForModules?, ad: AdDataForModules?, extra: Map<String, Any>?) =
        buildParams(manager, ad, extra)

    fun defaultParams(manager: AdBaseManagerForModules?, ad: AdDataForModules?, extra: Map<String, Any>?) =
        buildParams(manager, ad, extra)

    /** The standard parameters with the ad's companion: its resource type and size. */
    fun commonCompanionParams(manager: AdBaseManagerForModules?, ad: AdDataForModules?, extra: Map<String, Any>?): Map<String, Any> {
        // Built without the extras, so the companion keys are added first and the extras still win
        // on any shared key.
        val params = LinkedHashMap(buildParams(manager, ad, null))
        ad?.companionResourceType?.let { params["companionResourceType"] = it.toString() }
        ad?.selectedCompanionVast?.width?.let { params["companionWidth"] = it }
        ad?.selectedCompanionVast?.height?.let { params["companionHeight"] = it }
        extra?.let { params.putAll(it) }
        return params
    }
}

/** The standard parameters of an ad manager's event, as [AnalyticsParams.buildParams] gives them. */
fun eventParameters(adBaseManager: AdBaseManagerForModules?, ad: AdDataForModules?, customData: Map<String, Any>?): Map<String, Any> =
    AnalyticsParams.buildParams(adBaseManager, ad, customData)
