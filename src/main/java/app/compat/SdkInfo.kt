/*
 * A getter, so each read returns Build.VERSION.SDK_INT directly instead of a stored copy.
 */
package app.compat

import android.os.Build

/** The device's API level, read in one place. */
object SdkInfo {
    val SDK_INT: Int get() = Build.VERSION.SDK_INT
}
