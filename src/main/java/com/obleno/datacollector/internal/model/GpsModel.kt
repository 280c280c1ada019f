package com.obleno.datacollector.internal.model

/** A location fix and the addresses found for it. */
data class GpsModel(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Double,
    val timeStamp: Long,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double?,
    val provider: String?,
    val placemarks: List<PlacemarksGeocodeModel>?
)
