package com.ad.core.adFetcher.model

import java.math.BigDecimal

/**
 * VAST Icon of a linear creative.
 */
data class VastIcon @JvmOverloads constructor(
    var program: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var xPosition: String? = null,
    var yPosition: String? = null,
    var duration: Double? = null,
    var offset: String? = null,
    var apiFramework: String? = null,
    var pxratio: BigDecimal? = null,
    var iconViewTrackingList: MutableList<String>? = null,
    var iFrameResources: MutableList<String>? = null,
    var htmlResources: MutableList<String>? = null,
    var staticResources: MutableList<StaticResource>? = null,
    var iconClicks: IconClicks? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
