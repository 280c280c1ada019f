/*
 * Immutable values handed to ShakeAlgorithm and to its ShakeDetector.
 */
package com.obleno.interactivead.detection.shake

/**
 * How hard and how often the device must be shaken: the force in g, the time within which hits
 * count as one, the gap that restarts the count, and the shakes needed.
 */
class ShakeDetectorSettings(
    val thresholdGravity: Float = 2.7f,
    val slopTime: Long = 250,
    val period: Long = 700,
    val requiredShakes: Int = 2
) {
    /**
     * Has no setters, so build always returns the defaults: 2.7 g, 250, 700 and 2 shakes.
     */
    class Builder {
        fun build() = ShakeDetectorSettings()
    }
}
