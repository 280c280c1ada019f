/*
 * Checks that, while a cast session runs, the CastPlayer route sends the station's stream to the
 * session's remote media client. castSession fakes the Android side: a network with internet, a
 * fresh MediaRouter, a session whose remote client records each load in loaded. In each test
 * CastPlayer is placed in a StreamRouteController inside PlayerManager's config, then gets
 * onSessionStarted as the cast framework would call it. The second test also starts the phone
 * player on a served tone, expects the route to move to the receiver and the phone to stop, and
 * expects play to return to the phone after onSessionEnded.
 */
package app.cast

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import app.media3.AppContextHolder
import app.player2.DefaultService
import app.player2.PlayerConfig
import app.player2.PlayerManager
import app.player2.Service2
import app.stream.cast.StreamRouteController
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import feedserver.FeedServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import playback3.AudioEvent.PlaybackState
import player.engine.BearerPlayer

/** Job 30: while a cast session runs, playing a station loads its stream into the session's remote media client. */
@RunWith(RobolectricTestRunner::class)
class CastPlayerTest {

    /**
     * Stops playback so that no player runs on into the next test.
     */
    @After
    fun tearDown() {
        PlayerManager.stopAll()
    }

    /** What the session's remote client is asked to load. */
    private val loaded = mutableListOf<MediaInfo>()

    /** A cast session on a receiver; Robolectric has no cast device. */
    private fun castSession(context: Context): CastSession {
        // The active network is given internet capability, as the cast code expects a connected
        // network.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Clears MediaRouter's static global, so the router CastManager.init gets is built fresh
        // for this test's context.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        CastManager.init(context)

        // The session's remote client (the library's own class, built on its media channel)
        // records what it is asked to load.
        val client = object : RemoteMediaClient(com.google.android.gms.cast.internal.zzas(null)) {
            // Records the media info, then lets the library's own load go on.
            override fun load(info: MediaInfo, options: MediaLoadOptions): PendingResult<MediaChannelResult> {
                loaded += info
                return super.load(info, options)
            }
        }
        // The session hands out the recording client instead of building one from a real device.
        return object : CastSession(context, "cast", "session-1", CastOptions.Builder().build(), null, null) {
            override fun getRemoteMediaClient(): RemoteMediaClient = client
        }
    }

    @Test
    fun playingAStationWhileCastingLoadsItsStreamOnTheReceiver() {
        val context: Context = RuntimeEnvironment.getApplication()
        val session = castSession(context)

        // The cast route's player, which the router and the session listener both use.
        val castPlayer = CastPlayer(CastConfig())
        // Only the cast player is given as a route, so this test depends on the session alone.
        PlayerManager.init(context, PlayerConfig(
            playerProviderRouter = StreamRouteController(castStreamingPlayerProviders = listOf(castPlayer)),
            lifecycleManager = null))
        // The cast framework hands the started session to its listener.
        castPlayer.onSessionStarted(session, "session-1")

        // Both of the station's sources use this URL, so the loaded content id must equal it.
        val url = "http://radio.invalid/live.mp3"
        val station = DefaultService("fm", null, "Cast FM", "A test station").apply {
            addSource(Service2.Source(Service2.Source.UrlStream(url, "audio/mpeg"), Service2.Source.UrlStream(url, "audio/mpeg")))
        }
        // Play is issued after the session has started, so it goes straight to the receiver.
        station.play()

        // The started session made the cast player the router's current route.
        assertSame(castPlayer, PlayerManager.getConfig().playerProviderRouter.currentRoute)
        assertEquals(listOf(url), loaded.map { it.contentId })
        // The station's name reaches the receiver as the title metadata.
        assertEquals("Cast FM", loaded.single().metadata?.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
    }

    /**
     * A station playing on the phone when a cast session starts goes on on the receiver, and the
     * phone's player stops; after the session, play brings it back on the phone.
     */
    @Test
    fun aStationPlayingWhenACastSessionStartsGoesOnOnTheReceiver() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The server is closed in finally even when an assertion fails.
        val server = FeedServer.start(0, File("stubs/feeds"))
        try {
            val session = castSession(context)
            // Set before BearerPlayer is built, as the phone player takes its context from here.
            AppContextHolder.init(context)
            val phone = BearerPlayer(player.engine.PlayerConfig())
            val castPlayer = CastPlayer(CastConfig())
            // The phone player is the local route, and the cast player is the alternative the
            // session switches to.
            val router = StreamRouteController(phone, castStreamingPlayerProviders = listOf(castPlayer))
            PlayerManager.init(context, PlayerConfig(playerProviderRouter = router, lifecycleManager = null))
            // A served WAV tone, so the phone player has a real stream to play.
            val tone = server.baseUrl() + "/streams/tone.wav"
            DefaultService("tone", null, "Tone FM", "A test station").apply {
                addSource(Service2.Source(Service2.Source.UrlStream(tone, "audio/wav"), Service2.Source.UrlStream(tone, "audio/wav")))
            }.play()
            // Polls up to 300 rounds of 10 ms simulated time and 10 ms sleep, about 3 s of real
            // time at least, then asserts that the phone player is playing.
            fun phonePlays() {
                for (i in 0 until 300) {
                    if (phone.playbackState == PlaybackState.PLAYING) break
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                    Thread.sleep(10)
                }
                assertEquals(PlaybackState.PLAYING, phone.playbackState)
            }
            phonePlays()

            // The user picks the device: the cast framework hands the started session to its listener.
            castPlayer.onSessionStarted(session, "session-1")

            // Starting the session moves the route, loads the tone on the receiver and stops the
            // phone.
            assertSame(castPlayer, router.currentRoute)
            assertEquals(listOf(tone), loaded.map { it.contentId })
            assertEquals(PlaybackState.STOPPED, phone.playbackState)

            // The session ends: the phone's player is the route again, and play starts the station there.
            castPlayer.onSessionEnded(session, 0)
            // Ending the session gives the route back to the phone player.
            assertSame(phone, router.currentRoute)
            // Play is not resumed on its own; this call restarts the station on the phone.
            PlayerManager.play()
            phonePlays()
        } finally {
            server.close()
        }
    }
}
