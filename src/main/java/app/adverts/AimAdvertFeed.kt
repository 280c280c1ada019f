/*
 * Builds the AIM advert feed and hands it to the AIM advert provider, but only when the startup
 * feed lists adverts from the AIM ad server. init checks for those adverts, loadAdverts collects
 * their ids and waits for two asynchronous device lookups, the advertising id and then the
 * ad-tracking limit, and buildFeedUrl fills the url template from config with those values. The
 * provider is configured only inside the innermost callback, so nothing is set up until both
 * lookups have answered.
 */
package app.adverts

import adverts.admob.checkAdTrackingLimitedForContext
import app.adverts2.requestAdvertisingId as loadAdvertisingIdForContext
import android.content.Context
import app.ads.AdFeedParser
import app.feed2.FeedConfig as AdvertConfig
import app.config.ConfigLookup as AppConfig
import app.device.isTablet
import app.feed.FeedConfig
import app.feed.FeedHeaders
import app.feed.NetworkFeed
import location.getCountryCode
import app.log.LogUtils
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import app.extensions.urlEncodeUtf8 as urlEncode
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.adverts.aim.AdProviderAIMConfig
import com.renvolia.templateapp.core.startup.Startup

object AimAdvertFeed {

    // Fills the placeholders of the configured advert feed url template
    private fun buildFeedUrl(
        context: Context,
        config: AppConfig,
        googleAdvertisingId: String,
        isGoogleAdTrackingLimited: Boolean,
        advertIds: String
    ): String {
        val url = config.getValue("ads", "templateAdvertsUrl")
            ?.replace("#COUNTRY_CODE#", context.getCountryCode().urlEncode())
            ?.replace("#BUNDLE_ID#", context.packageName.urlEncode())
            ?.replace("#PLATFORM#", "android".urlEncode())
            ?.replace("#IID#", googleAdvertisingId.urlEncode())
            ?.replace("#AAID#", googleAdvertisingId.urlEncode())
            ?.replace("#AAID_LIMIT_TRACKING#", isGoogleAdTrackingLimited.toString().urlEncode())
            ?.replace("#DEVICE#", (if (context.isTablet()) "tablet" else "phone").urlEncode())
            ?.replace("#ADVERT_IDS#", advertIds.urlEncode())
        // A missing template yields an empty url plus a logged warning rather than an exception,
        // so the feed is still configured.
        if (url != null) {
            return url
        }
        LogUtils.logWarning(this, IllegalStateException("Could not find AIMAdvertFeed url in config"))
        return ""
    }

    private fun loadAdverts(config: AppConfig, username: String, password: String, context: Context) {
        // Ids of AIM-sourced adverts joined with commas, e.g. ids 12 and 40 give "12,40"; a null
        // advert contributes the text "null".
        val advertIds = StartupFeedRepo.getAppAdvertsBySource(Startup.AdvertSource.AIM_AD_SERVER)
            .joinToString(",") { advert -> advert?.id.toString() }
        // The feed url needs both the advertising id and the tracking-limit flag, hence the nested
        // callbacks.
        context.loadAdvertisingIdForContext { googleAdvertisingId: String ->
            context.checkAdTrackingLimitedForContext { isGoogleAdTrackingLimited: Boolean ->
                val feed = FeedConfig(
                    "AimAdvertFeed",
                    buildFeedUrl(context, config, googleAdvertisingId, isGoogleAdTrackingLimited, advertIds),
                    headerBuilder = FeedHeaders(
                        basicAuthUsername = username,
                        basicAuthPassword = password,
                        contentType = "application/json"
                    )
                )
                // ::AdFeedParser passes the parser constructor rather than an instance; the
                // network feed sends the given credentials as basic auth and asks for JSON.
                AdProviderAIM.configure(
                    AdProviderAIMConfig(
                        ::AdFeedParser,
                        AdvertConfig(provider = NetworkFeed(feed))
                    )
                )
            }
        }
    }

    fun init(config: AppConfig, username: String, password: String, context: Context) {
        // Apps without AIM-sourced adverts skip the lookups and leave the provider unconfigured.
        if (StartupFeedRepo.appHasAdvertsWithSourceType(Startup.AdvertSource.AIM_AD_SERVER)) {
            loadAdverts(config, username, password, context)
        }
    }
}
