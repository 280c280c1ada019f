package com.ad.core.adFetcher.model

/**
 * VAST BlockedAdCategories of a wrapper.
 */
data class BlockedAdCategories @JvmOverloads constructor(
    var authority: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
