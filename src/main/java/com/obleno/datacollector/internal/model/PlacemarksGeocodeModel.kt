package com.obleno.datacollector.internal.model

/** One address found for a location by reverse geocoding. */
data class PlacemarksGeocodeModel(
    val name: String?,
    val subLocality: String?,
    val locality: String?,
    val country: String?,
    val isoCountryCode: String?,
    val postalCode: String?,
    val thoroughfare: String?,
    val subThoroughfare: String?,
    val administrativeArea: String?,
    val subAdministrativeArea: String?,
    val addressLines: List<String>?,
    val inlandWater: String?,
    val ocean: String?,
    val areasOfInterest: List<String>?
)
