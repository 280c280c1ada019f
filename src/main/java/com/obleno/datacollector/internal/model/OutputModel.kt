package com.obleno.datacollector.internal.model

/** Music volume (0..1, -1 when unknown) and whether a Bluetooth audio output (A2DP or SCO) is connected. */
data class OutputModel(
    val outputVolume: Double,
    val connectedToBluetooth: Boolean
)
