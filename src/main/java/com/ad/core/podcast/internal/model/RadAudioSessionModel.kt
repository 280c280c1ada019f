/*
 * Holds the list of audio session maps read from the "audioSessions" JSON key.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadAudioSessionModel(
    @Json(name = "audioSessions")
    val audioSessions: MutableList<Map<String, Any>>
)
