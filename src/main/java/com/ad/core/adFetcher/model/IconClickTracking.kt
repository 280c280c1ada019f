package com.ad.core.adFetcher.model

/**
 * VAST IconClickTracking URL.
 */
data class IconClickTracking @JvmOverloads constructor(
    var id: String = "",
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
