package com.ad.core.adFetcher.model

/**
 * VAST click tracking URL (ClickTracking, CustomClick, NonLinearClickTracking, CompanionClickTracking).
 */
data class ClickTracking @JvmOverloads constructor(
    var id: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
