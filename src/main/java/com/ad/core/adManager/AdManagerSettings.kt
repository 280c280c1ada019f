package com.ad.core.adManager

import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.obleno.common.AdPlayer

/**
 * How an ad manager plays its ads; a null value keeps the manager's default (its own player, no
 * caching, high asset quality, enqueueing on, no bit-rate cap).
 */
data class AdManagerSettings(
    var adPlayerInstance: AdPlayer? = null,
    var cachePolicy: Set<CachePolicy>? = null,
    var assetQuality: AssetQuality? = null,
    var enqueueEnabled: Boolean? = null,
    var videoViewId: Int? = null,
    var maxBitRate: Int? = null
)
