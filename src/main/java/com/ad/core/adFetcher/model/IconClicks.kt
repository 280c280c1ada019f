package com.ad.core.adFetcher.model

/**
 * VAST IconClicks of an icon.
 */
data class IconClicks @JvmOverloads constructor(
    var iconClickThrough: String? = null,
    var iconClickTrackingList: MutableList<IconClickTracking>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
