package com.ad.core.adFetcher.model

/**
 * VAST JavaScriptResource of an ad verification.
 */
data class JavaScriptResource @JvmOverloads constructor(
    var apiFramework: String? = null,
    var browserOptional: Boolean? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
