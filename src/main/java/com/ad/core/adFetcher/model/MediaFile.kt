package com.ad.core.adFetcher.model

/**
 * VAST MediaFile: one rendition of the linear creative.
 */
data class MediaFile @JvmOverloads constructor(
    var delivery: String = "",
    var type: String = "",
    var width: Int? = null,
    var height: Int? = null,
    var codec: String? = null,
    var id: String? = null,
    var bitrate: Int? = null,
    var minBitrate: Int? = null,
    var maxBitrate: Int? = null,
    var scalable: Boolean? = null,
    var maintainAspectRatio: Boolean? = null,
    var apiFramework: String? = null,
    var fileSize: Int? = null,
    var mediaType: String? = null,
    var value: String = "",

    override var xmlString: String? = null
) : VastDataClassInterface
