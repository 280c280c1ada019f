/*
 * Holds a value, an advertiserId and the interface's xmlString, all defaulting to null.
 */
package com.ad.core.adFetcher.model

data class Advertiser @JvmOverloads constructor(
    var value: String? = null,
    var advertiserId: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
