/*
 * Classifies exceptions thrown when starting a foreground service.
 */
package app.download3

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build

/**
 * Tells whether an exception from startForeground means the app may not start a foreground
 * service now (API 31+, app in the background).
 */
object ForegroundStartChecker {
    /**
     * The SDK check runs first, so on releases before API 31 the answer is false.
     */
    fun isForegroundStartNotAllowed(e: Exception): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException
}
