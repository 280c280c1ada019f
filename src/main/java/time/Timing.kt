/*
 * Turns whole seconds into a Duration and a Duration into whole milliseconds; any fraction of a
 * millisecond is dropped.
 */
package time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Time spans for timers and tickers: Timing.millis(Timing.seconds(5)) is 5000.
 */
object Timing {
    fun seconds(count: Int): Duration = count.seconds

    fun millis(duration: Duration): Long = duration.inWholeMilliseconds
}
