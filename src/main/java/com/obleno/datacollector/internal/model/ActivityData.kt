package com.obleno.datacollector.internal.model

/** One motion-activity transition: when it was received, the one-hot activity string and ENTER/EXIT/UNKNOWN. */
data class ActivityData(
    val timestamp: Long,
    val activity: String,
    val transition: String
)
