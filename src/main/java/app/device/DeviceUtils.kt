/*
 * Reports whether the device is a tablet, from a boolean resource, or a watch, from a package
 * manager feature.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import app.logging.ResourceIds

fun Context.isTablet(): Boolean {
    return resources.getBoolean(ResourceIds.isTablet)
}

fun Context.isWatch(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
}
