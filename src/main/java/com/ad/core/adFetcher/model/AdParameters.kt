/*
 * Holds a value, an xmlEncoded flag and the interface's xmlString, all nullable.
 */
package com.ad.core.adFetcher.model

data class AdParameters @JvmOverloads constructor(
    var value: String? = null,
    var xmlEncoded: Boolean? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
