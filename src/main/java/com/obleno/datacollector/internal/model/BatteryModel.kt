package com.obleno.datacollector.internal.model

/** Battery level (0..1, -1 when unknown), plug state name and whether it charges. */
data class BatteryModel(
    val level: Double,
    val plugged: String,
    val isCharging: Boolean
)
