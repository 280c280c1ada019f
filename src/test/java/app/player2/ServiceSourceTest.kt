/*
 * Tests how DefaultService picks a playback source. Failed sources are skipped in the order they
 * were added, and play clears every failure and hands the first source to the player. A second
 * test checks selectVariant's choice between a source's HQ and LQ streams. The player is a
 * NullPlayer that only records the source it is given.
 */
package app.player2

import app.media2.selectVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import playback3.MediaService
import playback3.PlaybackSource

/** Which source and stream of a service the player is given. */
class ServiceSourceTest {

    private val selected = mutableListOf<PlaybackSource?>()

    /** A player that only records the source it is told to play. */
    private val player = object : NullPlayer() {
        override fun setCurrentService(service: MediaService?, source: PlaybackSource?) {
            selected += source
        }
    }

    /**
     * Streams differ only in their path on a loopback address, and all have the type audio/mpeg.
     */
    private fun stream(name: String) = Service2.Source.UrlStream("http://127.0.0.1/$name", "audio/mpeg")

    @Test
    fun playSkipsFailedSourcesUntilAllFailedThenClearsTheFailures() {
        val first = Service2.Source(stream("a-hq"), stream("a-lq"))
        val second = Service2.Source(stream("b-hq"), stream("b-lq"))
        val service = DefaultService("station").apply {
            addSource(first)
            addSource(second)
            // first is added again, yet only two IP sources remain, so a repeated source isn't
            // stored twice.
            addSource(first)
        }
        assertEquals(2, service.getSources()[playback3.SourceType.IP]?.size)

        // With first and its HQ stream both marked failed, the service moves on to second.
        first.setSourceFailed(true)
        first.hqStream?.setFailed(true, 404, "gone")
        assertSame(second, service.getSourceForService())

        second.setSourceFailed(true)
        // Once both are failed, no source is left and the service as a whole reports failure.
        assertNull(service.getSourceForService())
        assertTrue(service.hasFailed())

        // Playing again gives every source another chance, first one first.
        service.play(player)
        // play gives the player first again and clears the failed flags on both the source and its
        // stream.
        assertEquals(listOf<PlaybackSource?>(first), selected)
        assertFalse(first.hasFailed())
        assertFalse(first.hqStream!!.hasFailed())
    }

    @Test
    fun theVariantFollowsTheQualityAskedForWithTheStandardStreamAsFallback() {
        val hq = stream("hq")
        val lq = stream("lq")
        assertSame(hq, Service2.Source(hq, lq).selectVariant(true))
        assertSame(lq, Service2.Source(hq, lq).selectVariant(false))
        // With no HQ stream, the LQ one is used even when HQ is asked for.
        assertSame(lq, Service2.Source(null, lq).selectVariant(true))
    }
}
