package com.ad.core.adFetcher.model

/**
 * VAST Companion creative.
 */
data class CompanionVast @JvmOverloads constructor(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var assetWidth: Int? = null,
    var assetHeight: Int? = null,
    var expandedWidth: Int? = null,
    var expandedHeight: Int? = null,
    var apiFramework: String? = null,
    var adSlotId: String? = null,
    var pxRatio: Double? = null,
    var renderingMode: String? = null,
    var staticResources: MutableList<StaticResource>? = null,
    var iFrameResources: MutableList<String>? = null,
    var htmlResources: MutableList<String>? = null,
    var adParameters: AdParameters? = null,
    var altText: String? = null,
    var companionClickThrough: String? = null,
    var companionClickTracking: MutableList<ClickTracking>? = null,
    var trackingEvents: MutableList<Tracking>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
