package com.ad.core.adFetcher.model

/**
 * VAST Survey URL with its MIME type.
 */
data class Survey @JvmOverloads constructor(
    var type: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
