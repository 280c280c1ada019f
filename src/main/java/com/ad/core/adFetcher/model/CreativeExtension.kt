package com.ad.core.adFetcher.model

/**
 * VAST CreativeExtension: its type, other attributes and its inner XML.
 */
data class CreativeExtension @JvmOverloads constructor(
    var type: String? = null,
    var attributes: MutableMap<String, String> = HashMap(),
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
