package app.datetime

import java.util.concurrent.TimeUnit

/**
 * Pairs a Long amount with a TimeUnit. toString prints it under the name FromUnit.
 */
data class TimeSpan(val duration: Long, val unit: TimeUnit) {
    override fun toString(): String = "FromUnit(duration=$duration, unit=$unit)"
}
