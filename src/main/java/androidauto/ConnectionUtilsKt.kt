/*
 * Exposes the monitor's head-unit check as a Context extension.
 */
package androidauto

import android.content.Context

fun Context.isConnectedToAutomotive() = ConnectionMonitor.isConnected(this)
