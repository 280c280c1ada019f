package com.ad.core.adFetcher.model

/**
 * VAST Extension; the AdServer extension carries the position, ad context and companion zone.
 */
data class VastExtension @JvmOverloads constructor(
    var type: String? = null,
    var position: String? = null,
    var adContext: String? = null,
    var companionZoneId: String? = null,
    var adVerifications: MutableList<Verification>? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
