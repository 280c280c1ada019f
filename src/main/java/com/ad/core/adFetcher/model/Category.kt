package com.ad.core.adFetcher.model

/**
 * VAST Category of the ad, with the authority that defines the code.
 */
data class Category @JvmOverloads constructor(
    var authority: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
