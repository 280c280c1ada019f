package com.ad.core.adFetcher.model

/**
 * VAST Mezzanine: the raw high quality media file.
 */
data class Mezzanine @JvmOverloads constructor(
    var delivery: String? = null,
    var type: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var codec: String? = null,
    var id: String? = null,
    var fileSize: Int? = null,
    var mediaType: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
