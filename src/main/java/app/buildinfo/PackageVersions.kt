/*
 * Reads the app's own version code and name from PackageManager through Context extension
 * properties, and PackageVersions forwards to those properties. If the package is not found, the
 * error is printed and the info is null, which the version properties turn into 0 and an empty
 * string.
 */
package app.buildinfo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

val Context.packageInfo: PackageInfo?
    get() {
        return try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (nnfe: PackageManager.NameNotFoundException) {
            nnfe.printStackTrace()
            null
        }
    }

/**
 * Each read queries PackageManager again; nothing is cached between reads.
 */
inline val Context.versionCode: Long
    get() {
        val pi = packageInfo
        // From API 28 (P) the long version code is used; below it, the int versionCode is widened
        // to Long.
        return if (pi != null) (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
        else pi.versionCode.toLong()) else 0L
    }

inline val Context.versionName: String
    get(): String = packageInfo?.versionName ?: ""

object PackageVersions {
    fun getPackageInfo(context: Context): PackageInfo? = context.packageInfo
    fun getVersionCode(context: Context): Long = context.versionCode
    fun getVersionName(context: Context): String = context.versionName
}
