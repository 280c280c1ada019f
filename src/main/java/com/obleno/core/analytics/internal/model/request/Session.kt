package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An analytics session of an endpoint: its id, and its length (ms) and start and stop times when
 * known.
 */
@JsonClass(generateAdapter = true)
data class Session(
    @Json(name = "Id")
    val id: String,
    @Json(name = "Duration")
    val duration: Long? = null,
    @Json(name = "StartTimestamp")
    val startTimestamp: String? = null,
    @Json(name = "StopTimestamp")
    val stopTimestamp: String? = null
)
