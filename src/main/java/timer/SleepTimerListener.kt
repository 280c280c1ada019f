/*
 * Receives sleep-timer state changes and, separately, each tick with its remaining and elapsed
 * milliseconds.
 */
package timer

interface SleepTimerListener {

    fun onEvent(event: SleepTimerEvent)

    fun onTick(remainingMs: Long, elapsedMs: Long)
}
