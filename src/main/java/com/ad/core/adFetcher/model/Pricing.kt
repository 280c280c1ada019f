package com.ad.core.adFetcher.model

/**
 * VAST Pricing: price model, currency and value.
 */
data class Pricing @JvmOverloads constructor(
    var model: String? = null,
    var currency: String? = null,
    var value: Double? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
