package com.ad.core.adFetcher.model

/**
 * VAST StaticResource: a resource URL with its MIME type.
 */
data class StaticResource @JvmOverloads constructor(
    var creativeType: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
