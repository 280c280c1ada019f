/*
 * Wraps Long counts as minute or second TimeSpans and converts them to milliseconds, so
 * 2L.minutes.toMillis() gives 120000.
 */
package app.datetime

import java.util.concurrent.TimeUnit

val Long.minutes: TimeSpan get() = TimeSpan(this, TimeUnit.MINUTES)
val Long.seconds: TimeSpan get() = TimeSpan(this, TimeUnit.SECONDS)

fun TimeSpan.toMillis(): Long = unit.toMillis(duration)
