package com.obleno.datacollector.internal.model

/** The audio devices of a route, outputs and inputs. */
data class CurrentRouteModel(
    val output: List<AudioDeviceModel>?,
    val input: List<AudioDeviceModel>?
)
