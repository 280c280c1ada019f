/*
 * Extension functions that give an activity's screen height and width in density-independent
 * pixels, reading display metrics through the API that the running Android version offers.
 */
package screen

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics

fun Activity.screenHeightDp(): Int {
    return readScreenHeightDp(this)
}

fun Activity.screenWidthDp(): Int {
    return readScreenWidthDp(this)
}

private fun readScreenHeightDp(activity: Activity): Int {
    val heightDp: Int
    // From API 30 the real metrics of the activity's display are used; a null display leaves the
    // metrics zeroed, and Math.round of 0/0f (NaN) returns 0.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        val metrics = DisplayMetrics()
        val display = activity.display
        display?.getRealMetrics(metrics);
        // Pixels divided by density, then rounded: 2400 px at density 2.75 is 872.7, which gives
        // 873.
        heightDp = metrics.let { Math.round(it.heightPixels / it.density) }
    } else {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        heightDp = metrics.let { Math.round(it.heightPixels / it.density) }
    }
    return heightDp;
}

private fun readScreenWidthDp(activity: Activity): Int {
    val widthDp: Int
    // Same branches as the height, reading widthPixels instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = DisplayMetrics()
        val display = activity.display
        display?.getRealMetrics(metrics);
        widthDp = metrics.let { Math.round(it.widthPixels / it.density) }
    } else {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        widthDp = metrics.let { Math.round(it.widthPixels / it.density) }
    }
    return widthDp;
}
