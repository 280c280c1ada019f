package com.obleno.datacollector.internal.model

/** Music volume (0..1, -1 when unknown) and whether headphones are plugged in. */
data class OutputModel(
    val outputVolume: Double,
    val connectedToBluetooth: Boolean
)
