/*
 * Tests ProgressProvider against a PlayerController built as a dynamic proxy that reports a fixed
 * position, duration, start time and buffer. pollOnce starts polling, idles the main looper in 10
 * ms steps until a condition holds or 50 steps pass, then stops. So each call covers at most one
 * poll cycle. The tests check that a listener is kept only once and can be removed, and how
 * progressPercent treats unknown values.
 */
package app.player2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback3.PlayerController
import playback3.ProgressListener
import java.lang.reflect.Proxy

/** The play bar's progress comes from ProgressProvider polling the player. */
@RunWith(RobolectricTestRunner::class)
class ProgressProviderTest {

    /** A player at 30 s of a 120 s item; every other call answers a default. */
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerController::class.java)) { _, method, _ ->
        when (method.name) {
            "getPositionMs" -> 30_000L
            "getDurationMs" -> 120_000L
            "getStartTimeMs" -> 0L
            "getBufferProgress" -> 50
            else -> null
        }
    } as PlayerController

    /** Runs the first poll (it ticks at once) until [done] or about half a second. */
    private fun pollOnce(provider: ProgressProvider, done: () -> Boolean = { false }) {
        provider.startPolling()
        for (i in 0 until 50) {
            Thread.sleep(10)
            // Idling runs whatever the provider posted to the main looper, and the sleep lets real
            // time pass between steps.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
        }
        provider.stopPolling()
    }

    @Test
    fun aListenerAddedTwiceIsToldOnceAndNotAfterRemoval() {
        val provider = ProgressProvider(player)
        val calls = mutableListOf<Long>()
        val listener = ProgressListener { _, position, _, _ -> calls += position }

        provider.addListener(listener)
        provider.addListener(listener)
        // Two adds but only one call, with position 30,000, shows the listener is held once.
        pollOnce(provider) { calls.isNotEmpty() }
        assertEquals(listOf(30_000L), calls)

        provider.removeListener(listener)
        // With no done condition, this runs the full 50 steps, so any late call after the removal
        // would have shown up.
        pollOnce(provider)
        assertEquals(1, calls.size)
    }

    @Test
    fun percentIsZeroForUnknownValues() {
        val provider = ProgressProvider(player)
        // 30,000 of 120,000 ms is a quarter, so 25. A negative position or duration gives 0.
        assertEquals(25, provider.progressPercent(30_000, 120_000))
        assertEquals(0, provider.progressPercent(-1, 120_000))
        assertEquals(0, provider.progressPercent(30_000, -1))
    }
}
