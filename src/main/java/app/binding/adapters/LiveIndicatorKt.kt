/*
 * Binding extensions that start or stop the pulse and set its color; a null argument leaves the
 * indicator unchanged.
 */
@file:JvmName("LiveIndicatorKt")

package app.binding.adapters

import app.extensions.colorInt
import com.renvolia.templateapp.view.view.LiveIndicator

fun LiveIndicator.setRunning(running: Boolean?) {
    if (running == null) return
    if (running) startPulse() else stopPulse()
}

fun LiveIndicator.setAnimationColorName(colorName: String?) {
    if (colorName == null) return
    setAnimationColor(colorName.colorInt())
}
