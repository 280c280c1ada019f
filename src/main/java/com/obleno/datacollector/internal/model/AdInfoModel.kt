package com.obleno.datacollector.internal.model

/** The ad being played when a poll is made: its duration in milliseconds, its id and the poll's time. */
data class AdInfoModel(
    val duration: Long,
    val adId: String,
    val timestamp: Long
)
