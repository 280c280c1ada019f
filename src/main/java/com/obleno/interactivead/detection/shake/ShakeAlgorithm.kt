/*
 * Adapts ShakeDetector to the sensor base class. The detector is the registered sensor listener,
 * and this class, as its shake listener, reports a detection once the count reaches the required
 * shakes.
 */
package com.obleno.interactivead.detection.shake

import android.content.Context
import android.hardware.SensorEventListener
import app.sensor.ShakeDetector
import com.obleno.interactivead.detection.SensorAlgorithm

/**
 * Detects a shake from the accelerometer: app.sensor.ShakeDetector counts the hits above the
 * threshold, and the shake counts once the settings' number of hits came in a row.
 */
class ShakeAlgorithm(settings: ShakeDetectorSettings, context: Context?) : SensorAlgorithm(context),
    ShakeDetector.ShakeListener {
    private val requiredShakes = settings.requiredShakes

    override val sensorListener: SensorEventListener =
        ShakeDetector(settings.thresholdGravity, settings.slopTime, settings.period).also { it.addListener(this) }

    override fun onShake(count: Int) {
        // With the default of 2, a count of 1 is ignored, while counts of 2, 3 and so on each
        // report a detection.
        if (count >= requiredShakes) detected()
    }
}
