/*
 * Checks that the SleepTimer object sends a listener one STARTED and one STOPPED event, even when
 * the listener is added twice and stop is called twice. The listener records each event's state in
 * order and ignores ticks. Teardown removes the listener and stops the timer, because SleepTimer
 * is shared between tests.
 */
package app.sleeptimer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timer.SleepTimerEvent
import timer.SleepTimerListener

/**
 * Sleep timer: one start and one stop notification per run, whatever the repeats.
 */
@RunWith(RobolectricTestRunner::class)
class SleepTimerTest {

    private val events = ArrayList<SleepTimerEvent.State>()

    private val listener = object : SleepTimerListener {
        override fun onEvent(event: SleepTimerEvent) {
            events.add(event.state)
        }

        override fun onTick(remainingMs: Long, elapsedMs: Long) {}
    }

    @After
    fun tearDown() {
        SleepTimer.removeListener(listener)
        SleepTimer.stop()
    }

    @Test
    fun startRunsUntilStoppedAndEachChangeIsNotifiedOnce() {
        SleepTimer.addListener(listener)
        // A second add of the same listener must not double its events.
        SleepTimer.addListener(listener)

        SleepTimer.start(60_000L)
        assertTrue(SleepTimer.isRunning)
        assertEquals(60_000L, SleepTimer.durationMs)

        SleepTimer.stop()
        SleepTimer.stop()
        assertFalse(SleepTimer.isRunning)
        // Once stopped, the duration reads -1, not the last value.
        assertEquals(-1L, SleepTimer.durationMs)
        assertEquals(listOf(SleepTimerEvent.State.STARTED, SleepTimerEvent.State.STOPPED), events)
    }
}
