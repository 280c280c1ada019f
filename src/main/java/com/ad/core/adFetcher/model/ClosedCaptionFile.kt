package com.ad.core.adFetcher.model

/**
 * VAST ClosedCaptionFile of the media files.
 */
data class ClosedCaptionFile @JvmOverloads constructor(
    var type: String? = null,
    var language: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
