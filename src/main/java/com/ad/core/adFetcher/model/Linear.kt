package com.ad.core.adFetcher.model

/**
 * VAST Linear creative.
 */
data class Linear @JvmOverloads constructor(
    var skipoffset: String? = null,
    var duration: Double? = null,
    var adParameters: AdParameters? = null,
    var mediaFiles: MediaFiles? = null,
    var videoClicks: VideoClicks? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    var icons: MutableList<VastIcon>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
