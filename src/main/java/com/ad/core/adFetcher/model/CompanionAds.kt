package com.ad.core.adFetcher.model

/**
 * VAST CompanionAds of a creative.
 */
data class CompanionAds @JvmOverloads constructor(
    var required: String? = null,
    var companionList: MutableList<CompanionVast>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
