package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** extension to check if [Manifest.permission.BLUETOOTH] is declared */
fun Context.isBluetoothDeclared() = isPermissionDeclared(this, Manifest.permission.BLUETOOTH)

/** extension to check if [Manifest.permission.ACCESS_FINE_LOCATION] is declared */
fun Context.isFineLocationDeclared() = isPermissionDeclared(this, Manifest.permission.ACCESS_FINE_LOCATION)

/** extension to check [Manifest.permission.BLUETOOTH] is granted */
fun Context.isBluetoothGranted() = isPermissionGranted(this, Manifest.permission.BLUETOOTH)

/** extension to check if [Manifest.permission.ACCESS_COARSE_LOCATION] is granted */
fun Context.isCoarseLocationGranted() = isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)

/** extension to check if [Manifest.permission.ACCESS_FINE_LOCATION] is granted */
fun Context.isFineLocationGranted() = isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Granted only when the runtime check returns PERMISSION_GRANTED; any other result counts as not
 * granted.
 */
@Suppress("SENSELESS_COMPARISON")
fun isPermissionGranted(
    context: Context,
    permission: String
) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

@Suppress("DEPRECATION")
fun isPermissionDeclared(
    context: Context,
    permission: String
) = try {
    val pm = context.packageManager
    val pi = pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
    // requestedPermissions is null when the manifest requests nothing, which counts as not
    // declared.
    pi.requestedPermissions?.contains(permission) ?: false
} catch (exception: PackageManager.NameNotFoundException) {
    // An unknown package name yields false instead of propagating the exception.
    exception.printStackTrace()
    false
}
