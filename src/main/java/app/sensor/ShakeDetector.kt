package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Listens for shaking of the gizmo
 */
class ShakeDetector
/**
 * Defaults: a shake needs over 2.7 g, hits within 250 ms collapse into one, and a 700 ms gap
 * restarts the count.
 */
@JvmOverloads constructor(thresholdGravity: Float = 2.7f,
                          slopTime: Long = 250,
                          period: Long = 700) : SensorEventListener {

    companion object

    private val thresholdGravity: Float
    private val slopTime: Long
    private val period: Long

    private var lastShakeTime: Long = 0
    private var shakeCount = 0

    private var listeners: MutableList<ShakeListener> = mutableListOf()

    private fun notifyListeners(count: Int) {
        listeners.forEach { it.onShake(count) }
    }

    /**
     * Add a listener for shake events.
     */
    fun addListener(listener: ShakeListener) {
        // Adding the same listener twice is ignored, so it is notified once per shake.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    init {
        this.thresholdGravity = thresholdGravity
        this.slopTime = slopTime
        this.period = period
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // ignore
    }

    override fun onSensorChanged(event: SensorEvent?) {

        // A null event or null values reads as 0 on that axis.
        val x = event?.values?.get(0) ?: 0f
        val y = event?.values?.get(1) ?: 0f
        val z = event?.values?.get(2) ?: 0f

        // Dividing by standard gravity gives each axis in g, so the threshold is in g.
        val gX = x / SensorManager.GRAVITY_EARTH
        val gY = y / SensorManager.GRAVITY_EARTH
        val gZ = z / SensorManager.GRAVITY_EARTH

        // gForce will be close to 1 when there is no movement.
        val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble())

        // Example: readings of (20, 15, 9.8) give about 2.7 g, at the edge of the default
        // threshold.
        if (gForce > thresholdGravity) {
            val now = System.currentTimeMillis()
            // ignore shake events too close to each other
            if (lastShakeTime + slopTime > now) {
                // The slop check comes before the reset, so a hit inside the slop window never
                // moves lastShakeTime.
                return
            }

            // reset the shake count when no shake happened within the period
            if (lastShakeTime + period < now) {
                // A gap longer than period starts a new series, and the next notify reports 1.
                shakeCount = 0
            }

            lastShakeTime = now
            // Listeners receive the running count: 1, 2, 3... while shakes stay within period of
            // each other.
            notifyListeners(++shakeCount)

        }

    }

    /**
     * Receives the running count of shakes.
     */
    interface ShakeListener {

        fun onShake(count: Int)

    }

}
