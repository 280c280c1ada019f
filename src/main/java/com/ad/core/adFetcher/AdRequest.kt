package com.ad.core.adFetcher

import android.net.Uri
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsLifecycle

/**
 * The class that is used to retrieve a list of ads as vast wrapper and inline objects, from the server for the specific URL given.
 * @see ModuleManager
 */
open class AdRequest {
    /**
     * @suppress
     */
    internal val analyticsLifecycle: AnalyticsLifecycle
    /**
     * Passed to the ad manager as its ad limit; stays 0 unless changed elsewhere in the package.
     */
    internal var maxAds: Int = 0
    /**
     * Off by default; read when the ad manager is created.
     */
    internal var enableEmptyAdsReporting: Boolean = false

    /**
     * @suppress
     */
    var uri: Uri? = null

    /**
     * @suppress
     */
    var palNonceHandler: PalNonceHandlerInterface? = null

    /**
     * Public constructor leaves uri and palNonceHandler null; the analytics lifecycle is always
     * created, even without custom data.
     */
    constructor(
        analyticsCustomDataOrNull: AnalyticsCustomData? = null
    ) {
        this.analyticsLifecycle = AnalyticsLifecycle(analyticsCustomDataOrNull)
    }

    /**
     * Used only by Builder.build, which guarantees a non-null url string.
     */
    private constructor(
        urlString: String,
        analyticsCustomDataOrNull: AnalyticsCustomData?,
        palNonceHandlerOrNull: PalNonceHandlerInterface?
    ) : this(analyticsCustomDataOrNull) {
        // Uri.parse does not validate, so a malformed string still yields a Uri and fails later,
        // not here.
        this.uri = Uri.parse(urlString)
        this.palNonceHandler = palNonceHandlerOrNull
    }

    /**
     * @suppress
     */
    class Builder {
        /**
         * @suppress
         */
        var urlString: String? = null
            /**
             * Setters are private so the url can only be set through withUrlString.
             */
            private set

        /**
         * @suppress
         */
        var analyticsCustomData: AnalyticsCustomData? = null
            private set

        /**
         * @suppress
         */
        var palNonceHandler: PalNonceHandlerInterface? = null
            private set

        /**
         * Sets the optional [AnalyticsCustomData] to be added to the outgoing analytic reports
         *
         * @param analyticsCustomData: The [AnalyticsCustomData] to be attached to analytics reports
         * @return The current [Builder] with the [AnalyticsCustomData] set to it
         */
        fun withAnalyticsCustomData(analyticsCustomData: AnalyticsCustomData?) =
            apply { this.analyticsCustomData = analyticsCustomData }

        /**
         * Sets the [PalNonceHandlerInterface] to be used for [AdRequest].
         *
         * @param palNonceHandler The [PalNonceHandlerInterface] to be used to add PAL nonce to the ad request query
         * @return The current [Builder] with the [PalNonceHandlerInterface] set to it
         */
        fun withNonceHandler(palNonceHandler: PalNonceHandlerInterface) =
            apply { this.palNonceHandler = palNonceHandler }

        /**
         * Sets the [String] of the ad request url for the ad request that will be created during building it.
         *
         * @param urlString The url string of the ad request to be built upon.
         * @return The current [Builder] with the url set to it.
         */
        fun withUrlString(urlString: String) = apply { this.urlString = urlString }

        /**
         * Builds the current [Builder] into a valid [AdRequest].
         *
         * @throws [com.obleno.common.SDKError.SDKErrorCode.MISSING_URL] when the current [Builder] does not have a valid ad request url.
         */
        fun build(): AdRequest =
            urlString?.let { AdRequest(it, analyticsCustomData, palNonceHandler) }
                ?: throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_URL)
    }
}
