package com.ad.core.adFetcher.model

/**
 * VAST Impression: the tracking URL fired when the ad is shown.
 */
data class Impression @JvmOverloads constructor(
    var id: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
