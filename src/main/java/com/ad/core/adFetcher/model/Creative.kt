package com.ad.core.adFetcher.model

/**
 * VAST Creative: a linear, non-linear or companion creative of an ad.
 */
data class Creative @JvmOverloads constructor(
    var id: String? = null,
    var adId: String? = null,
    var sequence: Int? = null,
    var apiFramework: String? = null,
    var universalAdIds: MutableList<UniversalAdId>? = null,
    var creativeExtensions: MutableList<CreativeExtension>? = null,
    var linear: Linear? = null,
    var nonLinearAds: MutableList<NonLinear>? = null,
    var companionAds: CompanionAds? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
