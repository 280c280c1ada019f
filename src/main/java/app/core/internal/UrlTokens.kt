/*
 * Fills placeholder markers in URL and string templates with values taken from the station
 * manager, device, location tracker and consent repo. Platform tokens are replaced first and area
 * tokens last. The file also checks whether a service class can be resolved.
 */
package app.core.internal

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import app.buildinfo.PackageVersions
import app.cmp.CMPRepo
import app.device2.getAndroidId
import app.location2.LocationTracker
import java.net.URL

/**
 * With no current area, the string comes back unchanged and its area markers stay in place.
 */
internal fun String.replaceAreaTokens() = StationManager.currentArea?.run {
    replace("#AREANAME#", name ?: "") // get area name or empty if its missing
        .replace("#AREAVALUE#", value ?: "") // get area value or empty if its missing
        .replace("#AREAVALUE2#", value2 ?: "") // get area value2 or empty if its missing
} ?: this

/**
 * Missing values become empty strings, except the coordinates, which fall back to "0.0". The
 * timestamp is in whole seconds, so 12345678 ms becomes "12345".
 */
internal fun String.replacePlatformTokens() = replace("#PLATFORM#", "android")
        .replace("#DEVICEID#", StationManager.context?.getAndroidId() ?: "")
        .replace("#UNIXTIMESTAMP#", (System.currentTimeMillis() / 1000).toString())
        .replace("#APPVERSION#", StationManager.context?.run { PackageVersions.getVersionName(this) } ?: "")
        .replace("#ADVERTISINGID#", StationManager.userName ?: "")
        .replace("#LONG#", LocationTracker.getLocationData().value?.longitude?.toString() ?: "0.0")
        .replace("#LAT#", LocationTracker.getLocationData().value?.latitude?.toString() ?: "0.0")
        .replace("#CONSENTSTRING#", CMPRepo.getConsentId())
        .replace("#USERID#", StationManager.loggedInUserId ?: "")
        .replace("#ASID#", StationManager.appSetId ?: "")
    .replaceAreaTokens()

/**
 * Returns a String rather than a URL.
 */
internal fun URL.replaceUrlTokens() = toString().replacePlatformTokens()

/**
 * Without the JvmName, this function and the extension above would both compile to a static method
 * taking a URL and clash.
 */
@JvmName("replaceUrlTokensOf")
internal fun replaceUrlTokens(url: URL) = url.replaceUrlTokens()

@Suppress("DEPRECATION")
internal fun Context.isServiceAvailable(clazz: Class<*>): Boolean {
    val pm: PackageManager = this.packageManager
    val intent = Intent(this, clazz)
    // API 33 and later take a ResolveInfoFlags object; older versions take int flags.
    val list: List<ResolveInfo> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY)
    } else {
        pm.queryIntentServices(intent, PackageManager.ResolveInfoFlags.of(0L))
    }
    // True when at least one service matches the intent.
    if (list.size > 0) {
        return true
    }
    return false
}
