package com.ad.core.adFetcher.model

/**
 * VAST Verification: the resources and parameters one verification vendor needs.
 */
data class Verification @JvmOverloads constructor(
    var vendor: String? = null,
    var javaScriptResources: MutableList<JavaScriptResource>? = null,
    var executableResources: MutableList<ExecutableResource>? = null,
    var trackingEvents: MutableList<TrackingVerification>? = null,
    var verificationParameters: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
