/*
 * Drives SplashAdView through setAdvert and loadAdvert and inspects the layout by the fixed ids
 * from IdGroupOne. Each test records the event types its listener receives. The Advert's fields
 * decide the layout: a url gives the image layout, and a trackingUrl alone gives the video layout.
 */
package adverts.aim.splash

import adverts.AdEvent
import adverts.AdListener
import android.media.MediaPlayer
import android.widget.VideoView
import app.ads.Advert
import com.renvolia.framework.mvvvm.view.AimButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import resources.ids.IdGroupOne

/** The splash advert shows its image or video layout by the code's fixed ids, its close button reports CLOSED once, and a prepared video plays and reports LOADED. */
@RunWith(RobolectricTestRunner::class)
class SplashAdViewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun anImageAdvertClosesOnceFromItsButton() {
        // Collects event types in delivery order, so the assertion also catches repeats.
        val events = mutableListOf<AdEvent.AdEventType>()
        val view = SplashAdView(context)
        view.addListener(object : AdListener {
            override fun onAdEvent(event: AdEvent) { events += event.type }
        })
        // The second setAdvert argument is null here.
        view.setAdvert(Advert().apply { url = "https://example.org/splash-image.png" }, null)
        view.loadAdvert()

        val close = view.findViewById<AimButton>(IdGroupOne.firstId)
        // The presence of secondId confirms that the image layout was inflated.
        assertNotNull(view.findViewById(IdGroupOne.secondId))
        close.performClick()
        // The repeated tap must add nothing, leaving a single CLOSED.
        close.performClick()
        assertEquals(listOf(AdEvent.AdEventType.CLOSED), events)
    }

    @Test
    fun anAdvertWithOnlyATrackingUrlShowsTheVideo() {
        val events = mutableListOf<AdEvent.AdEventType>()
        val view = SplashAdView(context)
        view.addListener(object : AdListener {
            override fun onAdEvent(event: AdEvent) { events += event.type }
        })
        view.setAdvert(Advert().apply { trackingUrl = "https://example.org/splash-video.mp4" }, null)
        view.loadAdvert()

        val video = view.findViewById<VideoView>(IdGroupOne.thirdId)
        assertNotNull(video)
        // The video layout also carries the close button under firstId.
        assertNotNull(view.findViewById<AimButton>(IdGroupOne.firstId))
        // The prepared video plays and the advert counts as shown.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("splash.mp4"), ShadowMediaPlayer.MediaInfo(1000, 0))
        // The media info registered above gives "splash.mp4" a 1000 ms duration and no preparation
        // delay, so prepare() succeeds on the shadow player.
        val player = MediaPlayer().apply { setDataSource("splash.mp4"); prepare() }
        // Calls the video view's registered prepared listener directly with that player, as the
        // VideoView does once its media is prepared.
        shadowOf(video).onPreparedListener.onPrepared(player)
        assertTrue(player.isPlaying)
        // LOADED is the only event, reported once.
        assertEquals(listOf(AdEvent.AdEventType.LOADED), events)
    }
}
