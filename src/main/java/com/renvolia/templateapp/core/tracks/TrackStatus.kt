/*
 * Gson maps the JSON strings playing and history onto these values.
 */
package com.renvolia.templateapp.core.tracks

import com.google.gson.annotations.SerializedName

enum class TrackStatus {
    @SerializedName("playing") PLAYING,
    @SerializedName("history") HISTORY
}
