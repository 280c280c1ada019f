package com.ad.core.streaming

import com.ad.core.adBaseManager.internal.AdDataImpl

/**
 * What an ad load of a stream's ad break needs once the response is in: the ad's id, the stream
 * manager whose break plays it, the break's offset and timestamp, and the ad that plays when the
 * response brings none.
 */
internal class AdLoadContext(
    val adId: String?,
    val adSdk: AdStreamManager,
    val offset: Double?,
    val timestamp: Long?,
    val fallbackAd: AdDataImpl
)
