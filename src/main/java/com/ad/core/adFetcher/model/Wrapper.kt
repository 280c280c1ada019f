package com.ad.core.adFetcher.model

/**
 * VAST Wrapper ad: points at another VAST response (vastAdTagUri) that completes it.
 */
data class Wrapper @JvmOverloads constructor(
    var followAdditionalWrappers: Boolean? = true,
    var allowMultipleAds: Boolean? = false,
    var fallbackOnNoAd: Boolean? = null,
    var adSystem: AdSystem? = null,
    var vastAdTagUri: String = "",
    var errors: MutableList<String>? = null,
    var impressions: MutableList<Impression>? = null,
    var viewableImpression: ViewableImpression? = null,
    var adVerifications: MutableList<Verification>? = null,
    var pricing: Pricing? = null,
    var blockedAdCategories: MutableList<BlockedAdCategories>? = null,
    var extensions: MutableList<VastExtension>? = null,
    var creatives: MutableList<Creative>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
