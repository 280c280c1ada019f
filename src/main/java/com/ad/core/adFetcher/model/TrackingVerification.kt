package com.ad.core.adFetcher.model

/**
 * VAST Tracking of an ad verification (event verificationNotExecuted).
 */
data class TrackingVerification @JvmOverloads constructor(
    var event: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
