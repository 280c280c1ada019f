package com.ad.core.utils.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

/** Seconds to whole milliseconds. */
fun Double.toMillisecondsTimestamp(): Long = (this * 1000).toLong()

/** Milliseconds to seconds. */
fun Long.toSecondsTimestamp(): Double = this / 1000.0

/** Milliseconds to seconds. */
fun Int.toSecondsTimestamp(): Double = this / 1000.0

/** Rounds half up to the given number of decimal places. */
fun Double.limitToDecimals(decimalPlaces: Int): Double =
    if (isNaN() || isInfinite()) this else BigDecimal(this).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()

/** The value held within [min]..[max]. */
fun Long.clampedBetween(min: Long, max: Long): Long = coerceIn(min, max)
