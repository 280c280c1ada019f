package com.ad.core.adFetcher.model

/**
 * VAST InteractiveCreativeFile of the media files.
 */
data class InteractiveCreativeFile @JvmOverloads constructor(
    var type: String? = null,
    var apiFramework: String? = null,
    var variableDuration: Boolean? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
