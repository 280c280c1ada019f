package com.ad.core.adFetcher.model

/**
 * VAST VideoClicks of a linear creative.
 */
data class VideoClicks @JvmOverloads constructor(
    var clickThrough: ClickThrough? = null,
    var clickTrackingList: MutableList<ClickTracking>? = null,
    var customClicks: MutableList<ClickTracking>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
