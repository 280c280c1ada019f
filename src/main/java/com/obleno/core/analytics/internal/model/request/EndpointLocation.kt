/*
 * Holds an approximate device location together with a geocoded postal code, city, region and
 * country, serialized under capitalized JSON keys. The init block fills these fields from the
 * device whenever an instance is created. That includes EndpointLocationJsonAdapter building one
 * before copying JSON values over it. The lookup needs an application context and the
 * fine-location permission; without either, every field stays null.
 */
package com.obleno.core.analytics.internal.model.request

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.limitToDecimals
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndpointLocation {
    @Json(name = "Latitude")
    var latitude: Double? = null
    @Json(name = "Longitude")
    var longitude: Double? = null

    @Json(name = "PostalCode")
    var postalCode: String? = null
    @Json(name = "City")
    var city: String? = null
    @Json(name = "Region")
    var region: String? = null
    @Json(name = "Country")
    var country: String? = null

    /**
     * Runs on the constructing thread at every construction, including the geocoder lookup.
     */
    init {
        try {
            val context = AdSDK.applicationContext
            // Only fine location is checked, so holding coarse location alone leaves all fields
            // null.
            if (context != null && PermissionUtils.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationService =
                    context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

                var bestLocation: Location? = null
                locationService?.run {
                    // getProviders(true) lists only enabled providers; each one's last known fix
                    // is compared, and providers with no fix are skipped.
                    val locationServices = getProviders(true)

                    for (listener in locationServices) {
                        val location = getLastKnownLocation(listener)
                        location?.let {
                            // Accuracy is a radius in meters, so the smaller value wins; for
                            // example, a fix with 12.0 replaces one with 40.0.
                            if (bestLocation == null) bestLocation = it
                            else if (it.accuracy < bestLocation!!.accuracy) bestLocation = it
                        }
                    }
                    bestLocation?.let {
                        // The stored coordinates pass through limitToDecimals(1), but the geocoder
                        // below receives the unmodified coordinates.
                        latitude = it.latitude.limitToDecimals(1)
                        longitude = it.longitude.limitToDecimals(1)

                        val addresses =
                            Geocoder(context).getFromLocation(it.latitude, it.longitude, 1)
                        postalCode = addresses?.firstOrNull()?.postalCode
                        city = addresses?.firstOrNull()?.locality
                        region = addresses?.firstOrNull()?.adminArea
                        country = addresses?.firstOrNull()?.countryCode
                    }
                }
            }
        }catch (ex : Exception){
            // location data is optional; fields stay unset on failure
        }
    }
}
