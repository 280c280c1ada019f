/*
 * Picks a country code from the SIM, then the network, then the default locale, and checks whether
 * a location provider exists on the device or is currently switched on.
 */
package location

import android.content.Context
import android.location.LocationManager
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Retrieves ISO country code from the SIM or the network, falling back to the default locale's country.
 */
fun Context.getCountryCode(): String {
    return detectCountryCode(this)
}

fun Context.hasGpsProvider(): Boolean {
    return hasLocationProvider(this, LocationManager.GPS_PROVIDER)
}

fun hasLocationProvider(context: Context, provider: String): Boolean {
    // A null manager and an unknown provider both count as absent; this says nothing about whether
    // the provider is switched on.
    val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    val locationProvider = locationManager?.getProvider(provider)
    return locationProvider != null
}

fun detectCountryCode(context: Context): String {
    // The locale's country is the fallback, kept when neither telephony value has exactly two
    // characters.
    var countryCode = Locale.getDefault().country
    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val simCountryIso = manager.simCountryIso
    if (simCountryIso != null && simCountryIso.length == 2) { //SIM country code is available
        countryCode = simCountryIso
    } else {
        val code = manager.networkCountryIso
        if (code != null && code.length == 2) {
            countryCode = code
        }
    }
    return countryCode
}

fun Context.isGpsEnabled(): Boolean {
    return isProviderEnabled(this, LocationManager.GPS_PROVIDER)
}

/**
 * Yields false when the location service is unavailable.
 */
fun isProviderEnabled(context: Context, provider: String): Boolean {
    val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    return locationManager?.isProviderEnabled(provider) ?: false
}
