package com.ad.core.adFetcher.model

/**
 * VAST UniversalAdId of a creative; the registry is "unknown" when not given.
 */
data class UniversalAdId @JvmOverloads constructor(
    var idRegistry: String = "unknown",
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
