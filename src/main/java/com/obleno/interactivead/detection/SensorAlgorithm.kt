/*
 * Base class for accelerometer detectors: subclasses supply the SensorEventListener and call
 * detected, while this class owns sensor registration and the running and paused flags. start must
 * come first. pause and resume act only while running. Each call that finds the wrong state
 * returns without notifying anyone.
 */
package com.obleno.interactivead.detection

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.lang.ref.WeakReference

/**
 * An algorithm fed by the accelerometer: listens while started and not paused, and tells its
 * listener of each state change once.
 */
abstract class SensorAlgorithm(context: Context?) : DetectorAlgorithm {
    /**
     * Null when there is no context or no sensor service; then every start reports an error and
     * nothing runs.
     */
    private val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var listener: WeakReference<DetectorAlgorithm.Listener>? = null
    private var running = false
    private var paused = false

    protected abstract val sensorListener: SensorEventListener

    override fun setListener(listener: WeakReference<DetectorAlgorithm.Listener>?) {
        this.listener = listener
    }

    private fun register(): Boolean {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        // A false result from registerListener is treated the same as a missing accelerometer.
        return sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun start() {
        if (running) return
        if (!register()) {
            listener?.get()?.onAlgorithmError(this, "No accelerometer")
            return
        }
        running = true
        paused = false
        listener?.get()?.onAlgorithmStarted(this)
    }

    override fun pause() {
        if (!running || paused) return
        paused = true
        sensorManager?.unregisterListener(sensorListener)
        listener?.get()?.onAlgorithmPaused(this)
    }

    override fun resume() {
        if (!running || !paused) return
        paused = false
        register()
        listener?.get()?.onAlgorithmResumed(this)
    }

    /**
     * Also stops a paused algorithm. The listener hears stopped first and then finished.
     */
    override fun stop() {
        if (!running) return
        running = false
        sensorManager?.unregisterListener(sensorListener)
        listener?.get()?.onAlgorithmStopped(this)
        listener?.get()?.onAlgorithmFinished(this)
    }

    /** Reports a detection while listening. */
    protected fun detected() {
        // Detections that arrive while paused or after stop, such as sensor events still queued,
        // are discarded.
        if (running && !paused) listener?.get()?.onAlgorithmDetected(this, null)
    }
}
