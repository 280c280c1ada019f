package com.ad.core.adFetcher.model

/**
 * VAST InLine ad: the full description of the ad.
 */
data class InLine @JvmOverloads constructor(
    var adSystem: AdSystem? = null,
    var adTitle: String? = null,
    var adServingId: String? = null,
    var advertiser: Advertiser? = null,
    var description: String? = null,
    var survey: Survey? = null,
    var expires: Int? = null,
    var pricing: Pricing? = null,
    var categories: MutableList<Category>? = null,
    var errors: MutableList<String>? = null,
    var impressions: MutableList<Impression> = ArrayList(),
    var viewableImpression: ViewableImpression? = null,
    var adVerifications: MutableList<Verification>? = null,
    var extensions: MutableList<VastExtension>? = null,
    var creatives: MutableList<Creative> = ArrayList(),

    override var xmlString: String? = null
) : VastDataClassInterface
