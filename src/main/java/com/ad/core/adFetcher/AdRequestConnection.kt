/*
 * Builds the request URL and fetches it with a GET that carries the user agent when one is known.
 * It parses the body as VAST and wraps each in-line ad as an AdDataImpl. The completion runs on
 * success and on failure. Wrapper ads in the response are dropped here, not followed.
 */
package com.ad.core.adFetcher

import analytics.AnalyticsParams
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.macro.MacroContext
import com.ad.core.macro.internal.replaceMacros
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.CommonContext
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector.Level
import com.obleno.common.analytics.AnalyticsEvent

/**
 * Fetches the VAST document of [adRequest]'s URL (its macros filled from the macro context) and
 * hands on the in-line ads it holds.
 */
class AdRequestConnection(val adRequest: AdRequest) {

    class Response(val adList: List<AdDataForModules>, val error: Error?)

    /** [completion] gets the ads, or an empty list and the error when the fetch or parse fails. */
    fun requestAdsList(macroContext: MacroContext?, completion: (Response) -> Unit) {
        /**
         * A missing URI completes at once with an error, before any network call.
         */
        val url = adRequest.uri?.toString()?.replaceMacros(macroContext)
            ?: return completion(Response(emptyList(), Error("no ad request URL")))
        /**
         * No header map at all when the user agent is unknown.
         */
        val headers = CommonContext.userAgent?.let { mapOf("User-Agent" to it) }
        URLDataTask(url, Utils.HttpMethodEnum.GET, headers, null, null).execute { _, result ->
            val xml = (result as? ResultIO.Success)?.success?.first
            // Only a successful result's body is parsed.
            val ads = xml?.let { VastContainer.Builder().vastXMLContentString(it).build() }?.ads
                ?.filter { it.inLine != null }
                ?.map { AdDataImpl(it.id, it) }
            // A parsed VAST with no in-line ads gives an empty list and no error. An error is
            // passed only when there was no body or parsing gave no list; the task's own failure
            // is used when it has one.
            completion(Response(ads.orEmpty(), if (ads == null) result.failure ?: Error("no VAST document") else null))
        }
    }

    /** Logs the ad manager made from this request's ads, with the request's custom data. */
    fun logAdManagerCreated(adManager: AdBaseManagerForModules) {
        // Nothing is logged when AdSDK has no analytics.
        AdSDK.analytics?.log(
            AnalyticsEvent(
                "ad-manager-created", "ADREN", Level.INFO, AnalyticsParams.buildParams(adManager, null, null),
                adRequest.analyticsLifecycle.customData?.params
            )
        )
    }
}
