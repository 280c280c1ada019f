package com.obleno.datacollector.internal.model

/** The selected live-audio route and the device's current input and output devices. */
data class AudioSessionModel(
    val currentRoute: CurrentRouteModel,
    val currentAudioRoute: CurrentRouteModel?
)
