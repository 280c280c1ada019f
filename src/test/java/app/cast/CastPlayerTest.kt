package app.cast

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.mediarouter.media.MediaRouter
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 30: while a cast session runs, playing a station loads its stream into the session's remote media client. */
@RunWith(RobolectricTestRunner::class)
class CastPlayerTest {

    @After
    fun tearDown() {
        PlayerManager.stopAll()
    }

    @Test
    fun playingAStationWhileCastingLoadsItsStreamOnTheReceiver() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        CastManager.init(context)

        // Robolectric has no cast device: the session's remote client (the library's own class,
        // built on its media channel) records what it is asked to load.
        val loaded = mutableListOf<MediaInfo>()
        val client = object : RemoteMediaClient(com.google.android.gms.cast.internal.zzas(null)) {
            override fun load(info: MediaInfo, options: MediaLoadOptions): PendingResult<MediaChannelResult> {
                loaded += info
                return super.load(info, options)
            }
        }
        val session = object : CastSession(context, "cast", "session-1", CastOptions.Builder().build(), null, null) {
            override fun getRemoteMediaClient(): RemoteMediaClient = client
        }

        val castPlayer = CastPlayer(CastConfig())
        PlayerManager.init(context, PlayerConfig(
            playerProviderRouter = StreamRouteController(castStreamingPlayerProviders = listOf(castPlayer)),
            lifecycleManager = null))
        // The cast framework hands the started session to its listener.
        castPlayer.onSessionStarted(session, "session-1")

        val url = "http://radio.invalid/live.mp3"
        val station = DefaultService("fm", null, "Cast FM", "A test station").apply {
            addSource(Service2.Source(Service2.Source.UrlStream(url, "audio/mpeg"), Service2.Source.UrlStream(url, "audio/mpeg")))
        }
        station.play()

        assertSame(castPlayer, PlayerManager.getConfig().playerProviderRouter.currentRoute)
        assertEquals(listOf(url), loaded.map { it.contentId })
        assertEquals("Cast FM", loaded.single().metadata?.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
    }
}
