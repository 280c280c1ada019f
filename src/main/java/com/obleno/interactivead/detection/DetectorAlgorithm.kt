/*
 * The contract between a detector and its sensing source. The detector sets a listener and drives
 * start, pause, resume and stop, and hears each state change, detection or error back through the
 * listener. The listener is held weakly, so the algorithm does not keep its detector alive.
 */
package com.obleno.interactivead.detection

import java.lang.ref.WeakReference

/**
 * What a detector listens with (accelerometer, speech recognizer): started, paused, resumed and
 * stopped by its detector, reporting back through a weakly held listener.
 */
interface DetectorAlgorithm {
    fun setListener(listener: WeakReference<Listener>?)
    fun start()
    fun stop()
    fun pause()
    fun resume()

    interface Listener {
        fun onAlgorithmStarted(detectorAlgorithm: DetectorAlgorithm)
        fun onAlgorithmStopped(detectorAlgorithm: DetectorAlgorithm)
        fun onAlgorithmPaused(detectorAlgorithm: DetectorAlgorithm)
        fun onAlgorithmResumed(detectorAlgorithm: DetectorAlgorithm)
        /** The algorithm is stopped for good and holds nothing any more. */
        fun onAlgorithmFinished(detectorAlgorithm: DetectorAlgorithm)
        /** The gesture or words were detected; a speech algorithm passes what it heard. */
        fun onAlgorithmDetected(detectorAlgorithm: DetectorAlgorithm, detectedMethods: List<String>?)
        // The error value is untyped; SensorAlgorithm passes a message string.
        fun onAlgorithmError(detectorAlgorithm: DetectorAlgorithm, e: Any)
    }
}
