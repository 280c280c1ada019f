/*
 * The contract of a sleep timer: start it with a length in milliseconds, stop it, read its
 * progress, and register listeners for its state events and ticks.
 */
package timer

/**
 * A countdown that pauses playback when it runs out; P is the player configuration it pauses.
 */
abstract class SleepTimerBase<P> {

    abstract val elapsedMs: Long

    abstract val remainingMs: Long

    abstract val isRunning: Boolean

    abstract fun start(durationMs: Long)

    abstract fun stop()

    abstract fun addListener(listener: SleepTimerListener)

    abstract fun removeListener(listener: SleepTimerListener)
}
