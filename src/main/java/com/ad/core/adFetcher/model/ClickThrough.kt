package com.ad.core.adFetcher.model

/**
 * VAST ClickThrough: the landing page opened on a click.
 */
data class ClickThrough @JvmOverloads constructor(
    var id: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
