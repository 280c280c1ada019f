package com.ad.core.streaming

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Buffer info part of the incoming dvr metadata json
 */
@JsonClass(generateAdapter = true)
@Keep
data class DvrBufferInfo(
    @Json(name = "max-buffer-size") val maxBufferSize: Long,
    val start: Long,
    val latest: Long
)
