package app.player2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import app.core.internal.StationManager
import app.media3.AppContextHolder
import app.mediasession.MediaSessionHandler
import app.sleeptimer.SleepTimer
import app.stream.cast.StreamRouteController
import com.renvolia.framework.player.PlayerInitializer
import com.renvolia.framework.player.PlayerService
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import player.engine.BearerPlayer
import playback3.AudioEvent
import playback3.AudioEvent.PlaybackState
import playback3.PlayerEventListener
import java.io.File
import java.time.Duration

/** Job 3: a station's live stream, served by the local feed server, plays, pauses and stops. */
@RunWith(RobolectricTestRunner::class)
class StationPlaybackTest {

    private lateinit var server: FeedServer

    @Before
    fun setUp() {
        server = FeedServer.start(0, File("stubs/feeds"))
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        AppContextHolder.init(context)
        // The media router is process-wide; one left by an earlier test holds a dead platform router.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        PlayerManager.init(context, PlayerConfig(
            playerProviderRouter = StreamRouteController(BearerPlayer(player.engine.PlayerConfig())),
            lifecycleManager = null))
        PlayerManager.addPlayerEventListener(object : PlayerEventListener {
            override fun playerEventReceived(event: AudioEvent) {
                if (event.event == AudioEvent.EventType.PLAYBACK) states += event.playbackState
            }
        })
    }

    @After
    fun tearDown() {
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
        assertTrue("$state not in $states", state in states)
        return states.toList().also { states.clear() }
    }

    private fun tone() = server.baseUrl() + "/streams/tone.wav"

    @Test
    fun aStationsLiveStreamPlaysAndPauseStopsIt() {
        val station = DefaultService("tone", null, "Tone FM", "A test station").apply {
            addSource(Service2.Source(Service2.Source.UrlStream(tone(), "audio/wav"), Service2.Source.UrlStream(tone(), "audio/wav")))
        }

        val service = Robolectric.buildService(PlayerService::class.java).create().bind().get()
        station.play()
        assertEquals(station, PlayerManager.currentService)
        waitFor(PlaybackState.PLAYING)

        // The player service's notification shows the station's name as its title, as the lock screen and play bar do.
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Tone FM", notifications.last().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // A live stream can't pause: pausing stops it.
        PlayerManager.pause()
        assertFalse(PlaybackState.PAUSED in waitFor(PlaybackState.STOPPED))
    }

    @Test
    fun onMobileDataTheLowQualityStreamPlaysUnlessTheSettingsChooseHq() {
        val app = RuntimeEnvironment.getApplication()
        // The app's player, as its start makes it.
        PlayerInitializer().create(app)
        val hq = Service2.Source.UrlStream(tone(), "audio/wav")
        val lq = Service2.Source.UrlStream(tone(), "audio/wav")
        val station = DefaultService("tone", null, "Tone FM", "A test station").apply { addSource(Service2.Source(hq, lq)) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        fun playOn(transport: Int): Any? {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addTransportType(transport)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            station.play()
            return PlayerManager.currentBearer
        }

        assertSame(lq, playOn(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertSame(hq, playOn(NetworkCapabilities.TRANSPORT_WIFI))
        // The settings' "High quality stream on mobile data".
        StationManager.setUseHqStreamOnMobile(true)
        assertSame(hq, playOn(NetworkCapabilities.TRANSPORT_CELLULAR))
    }

    @Test
    fun theLockScreensNextPlaysTheNextStation() {
        val stations = listOf("One FM", "Two FM").map { name ->
            DefaultService(name, null, name, "A test station").apply {
                addSource(Service2.Source(Service2.Source.UrlStream(tone(), "audio/wav"), Service2.Source.UrlStream(tone(), "audio/wav")))
            }
        }
        // The player service's media session takes the lock screen's (and notification's) controls.
        Robolectric.buildService(PlayerService::class.java).create().bind().get()
        PlayerManager.setPlaylist(stations, 0)
        waitFor(PlaybackState.PLAYING)

        MediaSessionHandler.onSkipToNext()
        assertEquals(stations[1], PlayerManager.currentService)
    }

    @Test
    fun anOnDemandEpisodePauses() {
        val stream = Service2.OfflineSource.OnDemandStream(tone(), "audio/wav")
        val episode = DefaultService("episode", null, "Episode", "An on-demand episode").apply {
            addSource(Service2.OfflineSource(stream, stream))
        }

        episode.play()
        waitFor(PlaybackState.PLAYING)

        PlayerManager.pause()
        waitFor(PlaybackState.PAUSED)

        // The sleep timer, run out, pauses it too.
        episode.play()
        waitFor(PlaybackState.PLAYING)
        SleepTimer.start(0)
        waitFor(PlaybackState.PAUSED)

        // The play bar's play/pause button pauses it as well; it does not stop it.
        episode.play()
        waitFor(PlaybackState.PLAYING)
        playback.PlayerViewModel().apply { init(player = PlayerManager) }.serviceState.playOrRetry()
        assertFalse(PlaybackState.STOPPED in waitFor(PlaybackState.PAUSED))
    }

    @Test
    fun theServedStationsTrackReachesThePlayBarAndTheNotification() {
        val app = RuntimeEnvironment.getApplication()
        // The app's start makes its own player and media router: the set-up's router finishes first.
        shadowOf(Looper.getMainLooper()).idle()
        startedApp(app, server)
        switchToDefaultStation(app)
        val service = Robolectric.buildService(PlayerService::class.java).create().bind().get()
        StationManager.currentStation!!.play()

        // The notification and the play bar's detail show the track on air in the served tracks feed.
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        idleUntil("the served track in the notification") {
            notifications.allNotifications.lastOrNull()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Harbour Lights"
        }
        assertEquals("The Night Ferries", StationManager.currentDetail.messageText)
    }
}
