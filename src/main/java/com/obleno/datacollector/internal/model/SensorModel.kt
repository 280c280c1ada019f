package com.obleno.datacollector.internal.model

/** One of the device's sensors, as android.hardware.Sensor describes it. */
data class SensorModel(
    val type: Int,
    val sensorType: String?,
    val isMain: Boolean,
    val name: String,
    val vendor: String,
    val version: Int,
    val power: Double,
    val resolution: Float,
    val minDelay: Int,
    val maximumRange: Float,
    val fifoMaxEventCount: Int,
    val fifoReservedEventCount: Int,
    val maxDelay: Int,
    val reportingMode: Int
)
