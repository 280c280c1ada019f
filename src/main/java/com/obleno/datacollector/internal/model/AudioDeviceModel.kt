package com.obleno.datacollector.internal.model

/** An audio input or output device: its name and type. */
data class AudioDeviceModel(
    val portName: String,
    val portType: String,
    val inputChannels: Int?
)
