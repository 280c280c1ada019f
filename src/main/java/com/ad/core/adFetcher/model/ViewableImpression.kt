package com.ad.core.adFetcher.model

/**
 * VAST ViewableImpression URLs.
 */
data class ViewableImpression @JvmOverloads constructor(
    var id: String? = null,
    var viewable: MutableList<String>? = null,
    var notViewable: MutableList<String>? = null,
    var viewUndetermined: MutableList<String>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
