package com.ad.core.companion

/**
 * How companions are shown: how long (seconds) one stays after its ad ends, negative or
 * Double.MAX_VALUE for never hidden, and whether the display is optimized.
 */
data class AdCompanionOptions(
    var extraExposureTime: Double = 0.0,
    var optimizeCompanionDisplay: Boolean = true
)
