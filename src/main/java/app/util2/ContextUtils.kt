/*
 * Reads a boolean resource to tell whether the device is a tablet.
 */
package app.util2

import android.content.Context
import app.logging.ResourceIds

fun Context.isTablet(): Boolean = resources.getBoolean(ResourceIds.isTablet)
