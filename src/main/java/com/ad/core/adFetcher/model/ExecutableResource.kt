package com.ad.core.adFetcher.model

/**
 * VAST ExecutableResource of an ad verification.
 */
data class ExecutableResource @JvmOverloads constructor(
    var apiFramework: String? = null,
    var type: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
