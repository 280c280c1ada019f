/*
 * Runs each accelerometer sample through a small state machine. inJolt marks that the current jolt
 * was already counted. lastTap holds the time of a tap still waiting for its pair.
 */
package com.obleno.interactivead.detection.taptap

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import com.obleno.interactivead.detection.SensorAlgorithm
import kotlin.math.sqrt

/**
 * Detects two taps on the device: two short jolts of the accelerometer (more than 1.5 g away from
 * gravity) at least 80 ms and at most 500 ms apart.
 */
class TapTapAlgorithm(context: Context?) : SensorAlgorithm(context) {
    private var lastTap = 0L
    private var inJolt = false

    override val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values
            // This is the magnitude in g minus 1, so a device at rest reads about 0. A reading of
            // 2.6 g gives 1.6, which is above the threshold.
            val jolt = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH - 1f
            // A tap is the start of a jolt; the rest of the same jolt is not another tap.
            if (jolt <= 1.5f) {
                inJolt = false
                return
            }
            if (inJolt) return
            inJolt = true
            val now = SystemClock.uptimeMillis()
            // Example: taps at 1000 and 1300 ms are 300 apart and fire a detection. Taps at 1000
            // and 1700 are too far apart, so the second becomes the new first tap. Resetting to 0
            // keeps a third tap from pairing with the second.
            if (now - lastTap in 80..500) {
                lastTap = 0L
                detected()
            } else {
                lastTap = now
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
