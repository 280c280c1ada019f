/*
 * Holds a value, a version and the interface's xmlString, all defaulting to null.
 */
package com.ad.core.adFetcher.model

data class AdSystem @JvmOverloads constructor(
    var value: String? = null,
    var version: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
