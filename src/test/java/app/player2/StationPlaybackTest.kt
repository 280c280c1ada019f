/*
 * Plays stations and on-demand episodes end to end under Robolectric, on a feed server started for
 * each test and with connectivity faked as cellular internet. A player event listener added in
 * setUp collects playback states into states. waitFor advances the paused main clock in 10 ms
 * steps, up to 300 times, until a wanted state appears. It then returns everything collected and
 * clears the list. tearDown destroys home, stops every player, clears the tracks and closes the
 * server, so nothing from one test reaches the next.
 */
package app.player2

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.internal.StationManager
import app.generated.R
import app.mediasession.MediaSessionHandler
import app.sleeptimer.SleepTimer
import com.renvolia.framework.mvvvm.view.AIMPlayButton
import com.renvolia.framework.player.PlayerService
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.PlaybarCollapsed
import com.renvolia.templateapp.view.view.PlaybarExpanded
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import playback3.AudioEvent
import playback3.AudioEvent.PlaybackState
import playback3.PlayerEventListener
import java.io.File
import java.time.Duration

/**
 * Job 3: from home, the play bar's play button plays the current station's live stream (its LQ
 * stream on mobile data), the expanded bar shows what is on air and the stations to switch to, and
 * the notification and the media session (lock screen) carry it; an on-demand episode pauses.
 */
@RunWith(RobolectricTestRunner::class)
class StationPlaybackTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: FeedServer
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        server = FeedServer.start(0, File("stubs/feeds"))
        // Online on mobile data.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The active network gets internet and cellular transport. On mobile data the station
        // should play its LQ stream, which the first test asserts.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Registered before any test plays, so no PLAYBACK event is missed. Only PLAYBACK events
        // are kept, as their playback state.
        PlayerManager.addPlayerEventListener(object : PlayerEventListener {
            override fun playerEventReceived(event: AudioEvent) {
                if (event.event == AudioEvent.EventType.PLAYBACK) states += event.playbackState
            }
        })
    }

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds: the next test's feed loads must not reach them
        home?.destroy()
        PlayerManager.stopAll()
        TracksFeedRepo.clearDown()
        server.close()
    }

    /** The playback states the player has told its listeners of since the last check. */
    private val states = mutableListOf<PlaybackState>()

    private fun waitFor(state: PlaybackState): List<PlaybackState> {
        for (i in 0 until 300) {
            // ExoPlayer's playback thread waits on the clock, which only moves when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (state in states) break
            Thread.sleep(10)
        }
        // Fails with the wanted state and every collected state if the wanted one never arrived in
        // the 300 steps.
        assertTrue("$state not in $states", state in states)
        // Returns everything seen so far and clears the list, so the next wait sees only new
        // states.
        return states.toList().also { states.clear() }
    }

    private fun tone() = server.baseUrl() + "/streams/tone.wav"

    /**
     * Collects this view and every descendant of the given type, depth first, each parent before
     * its children.
     */
    private fun <V : View> View.all(type: Class<V>): List<V> = (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    @Test
    fun thePlayBarPlaysTheStationAndShowsWhatIsOnAir() {
        startedApp(app, server)
        switchToDefaultStation(app)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home!!.get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.playbarPlayButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The system creates the player service the app binds (Robolectric creates none).
        Robolectric.buildService(PlayerService::class.java).create().bind()
        waitFor(PlaybackState.PLAYING)
        val station = StationManager.currentStation!!
        assertEquals(station, PlayerManager.currentService)
        // assertSame requires the current bearer to be the exact LQ stream object of the station's
        // chosen source, because the network is cellular.
        assertSame((station.getSourceForService() as Service2.Source).lqStream, PlayerManager.currentBearer)

        // The notification and the media session (lock screen, Bluetooth, Android Auto) carry the track on air.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil("the served track in the notification") {
            // Checks the title extra of the most recent notification only.
            notifications.allNotifications.lastOrNull()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Harbour Lights"
        }
        // Robolectric's media controllers don't read a session's metadata back: it is read from the session.
        val session = ReflectionHelpers.getStaticField<Any>(MediaSessionHandler::class.java, "mediaSession")
        idleUntil("the served track in the media session") {
            ReflectionHelpers.getField<MediaMetadataCompat?>(ReflectionHelpers.getField(session, "mImpl"), "mMetadata")
                ?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == "Harbour Lights"
        }

        // Tapped, the bar expands: it shows the track on air, its play button's icon and the served stations' cards
        // (a card's station name is on its text face, gone until the card is flipped).
        activity.window.decorView.all(PlaybarCollapsed::class.java).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val expanded = activity.window.decorView.all(PlaybarExpanded::class.java).single()
        val shown = expanded.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        // The station name may sit on a card's hidden face, so it is searched among all text
        // views; the track title is searched among visible ones only.
        assertTrue(shown.toString(), "Harbour Lights" in shown && expanded.all(TextView::class.java).any { it.text.toString() == "U105 Classic" })
        // Exactly one play button may be visible, and it must have an icon set.
        assertNotNull(expanded.all(AIMPlayButton::class.java).single { it.isShown }.drawable)
    }

    @Test
    fun anOnDemandEpisodePauses() {
        // The same stream object serves as both variants of the offline source.
        val stream = Service2.OfflineSource.OnDemandStream(tone(), "audio/wav")
        val episode = DefaultService("episode", null, "Episode", "An on-demand episode").apply {
            addSource(Service2.OfflineSource(stream, stream))
        }
        // The app's player, as its start makes it.
        startedApp(app, server)

        // play without arguments uses the player the app's start set up.
        episode.play()
        waitFor(PlaybackState.PLAYING)

        PlayerManager.pause()
        waitFor(PlaybackState.PAUSED)

        // The sleep timer, run out, pauses it too.
        episode.play()
        waitFor(PlaybackState.PLAYING)
        // A zero duration runs out at once, so the timer pauses playback as soon as its work runs.
        SleepTimer.start(0)
        waitFor(PlaybackState.PAUSED)

        // The play bar's play/pause button pauses it as well; it does not stop it.
        episode.play()
        waitFor(PlaybackState.PLAYING)
        // On a playing service, playOrRetry pauses. The states collected up to PAUSED must not
        // include STOPPED.
        playback.PlayerViewModel().apply { init(player = PlayerManager) }.serviceState.playOrRetry()
        assertFalse(PlaybackState.STOPPED in waitFor(PlaybackState.PAUSED))
    }

    @Test
    fun thePlayBarsSkipNextPlaysTheNextEpisode() {
        val episodes = listOf("one", "two").map { id ->
            val stream = Service2.OfflineSource.OnDemandStream(tone(), "audio/wav")
            DefaultService(id, null, "Episode $id", "An on-demand episode").apply {
                addSource(Service2.OfflineSource(stream, stream))
            }
        }
        startedApp(app, server)
        // Both episodes become the player's service list, with index 0 as the current one.
        PlayerManager.applyServiceList(episodes, 0)

        // skipNext moves to index 1, which must become the current service and reach PLAYING.
        playback.PlayerViewModel().apply { init(player = PlayerManager) }.skipNext()
        assertEquals(episodes[1], PlayerManager.currentService)
        waitFor(PlaybackState.PLAYING)
    }
}
