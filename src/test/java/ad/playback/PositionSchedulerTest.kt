/*
 * Builds ads from inline VAST XML and checks PositionScheduler's firing order. Progress offsets
 * from the ad's tracking events are merged among the fixed positions. Advancing or reporting
 * progress returns every position passed since the last call, in order and exactly once. The ad's
 * media URL is also checked against preferredMaxBitRate.
 */
package ad.playback

import com.ad.core.adBaseManager.AdEvent.Type.Position
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.VastContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionSchedulerTest {

    private fun ad(vararg progressOffsets: String): AdDataImpl {
        // Each offset becomes one progress Tracking element. The linear creative's Duration is 40
        // seconds, so clock offsets and percentages both map onto that length.
        val tracking = progressOffsets.joinToString("") { "<Tracking event=\"progress\" offset=\"$it\">https://t.example/$it</Tracking>" }
        val xml = """<VAST version="4.0"><Ad id="1"><InLine><AdSystem>S</AdSystem><Impression>https://t.example/i</Impression>
            <Creatives><Creative><Linear><Duration>00:00:40</Duration><TrackingEvents>$tracking</TrackingEvents>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg" bitrate="64">https://m.example/lo.mp3</MediaFile>
            <MediaFile delivery="progressive" type="audio/mpeg" bitrate="128">https://m.example/hi.mp3</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        // The build fails on the !! if it returns null, and single() fails unless the XML yields
        // exactly one ad.
        val parsed = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads.single()
        return AdDataImpl(parsed.id, parsed)
    }

    @Test
    fun progressOffsetsJoinTheQuartilesInFiringOrder() {
        val adData = ad("00:00:10", "50%", "00:01:00")
        // With no limit the 128 kbps file is chosen; a limit of 100 leaves only the 64 kbps one.
        assertEquals("https://m.example/hi.mp3", adData.mediaUrlString)
        adData.preferredMaxBitRate = 100
        assertEquals("https://m.example/lo.mp3", adData.mediaUrlString)

        val scheduler = PositionScheduler()
        // A progress position at the same fraction as a quartile comes after it, as Progress(0.25)
        // after FirstQuartile shows.
        scheduler.addProgressPositions(adData, adData.duration!!)
        // 10 s of 40 is 0.25; 50% equals the midpoint's time; 60 s is past the end and dropped
        assertEquals(
            listOf(Position.Loaded, Position.Start, Position.FirstQuartile, Position.Progress(0.25),
                Position.Midpoint, Position.Progress(0.5), Position.ThirdQuartile, Position.Complete),
            scheduler.positions
        )
    }

    @Test
    fun advancingFiresSkippedPositionsOnceAndNeverGoesBack() {
        val scheduler = PositionScheduler()
        assertEquals(listOf(Position.Loaded, Position.Start), scheduler.advanceTo(Position.Start))
        // Progress 0.6 passes both the first quartile and the midpoint, so both come back from one
        // call, after Start has already fired.
        assertEquals(listOf(Position.FirstQuartile, Position.Midpoint), scheduler.updateProgress(0.6))
        // Null, not an empty list, means nothing new was passed; a backwards advance likewise
        // returns null.
        assertNull(scheduler.updateProgress(0.6))
        assertNull(scheduler.advanceTo(Position.FirstQuartile))
        assertEquals(listOf(Position.ThirdQuartile, Position.Complete), scheduler.updateProgress(1.0))
        // reset clears what has fired, so Loaded is returned again.
        scheduler.reset()
        assertEquals(listOf(Position.Loaded), scheduler.advanceTo(Position.Loaded))
    }
}
