package app.player2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.media3.AppContextHolder
import app.stream.cast.StreamRouteController
import feedserver.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import player.engine.BearerPlayer
import playback3.AudioEvent.PlaybackState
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
        PlayerManager.init(context, PlayerConfig(
            playerProviderRouter = StreamRouteController(BearerPlayer(player.engine.PlayerConfig())),
            lifecycleManager = null))
    }

    @After
    fun tearDown() {
        PlayerManager.stopAll()
        server.close()
    }

    private fun waitFor(state: PlaybackState) {
        for (i in 0 until 300) {
            // ExoPlayer's playback thread waits on the clock, which only moves when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (PlayerManager.playbackState == state) return
            Thread.sleep(10)
        }
        assertEquals(state, PlayerManager.playbackState)
    }

    private fun tone() = server.baseUrl() + "/streams/tone.wav"

    @Test
    fun aStationsLiveStreamPlaysAndPauseStopsIt() {
        val station = DefaultService("tone", null, "Tone FM", "A test station").apply {
            addSource(Service2.Source(Service2.Source.UrlStream(tone(), "audio/wav"), Service2.Source.UrlStream(tone(), "audio/wav")))
        }

        station.play()
        assertEquals(station, PlayerManager.currentService)
        waitFor(PlaybackState.PLAYING)

        // A live stream can't pause: pausing stops it.
        PlayerManager.pause()
        waitFor(PlaybackState.STOPPED)
    }

    @Test
    fun anOnDemandEpisodePausesResumesAndStops() {
        val stream = Service2.OfflineSource.OnDemandStream(tone(), "audio/wav")
        val episode = DefaultService("episode", null, "Episode", "An on-demand episode").apply {
            addSource(Service2.OfflineSource(stream, stream))
        }

        episode.play()
        waitFor(PlaybackState.PLAYING)

        PlayerManager.pause()
        waitFor(PlaybackState.PAUSED)

        PlayerManager.play()
        waitFor(PlaybackState.PLAYING)

        PlayerManager.stop()
        waitFor(PlaybackState.STOPPED)
    }
}
