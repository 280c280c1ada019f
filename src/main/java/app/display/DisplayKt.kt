package app.display

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

/**
 * Whether any display is not switched off
 */
fun Context.hasActiveDisplay() = (getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).displays.any { it.state != Display.STATE_OFF }
