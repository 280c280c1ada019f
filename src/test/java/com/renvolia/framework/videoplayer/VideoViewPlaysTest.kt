/*
 * Plays a short WAV served by a local FeedServer through an AIMVideoView bound to a
 * VideoPlayerConfig, then checks pause, seek and what happens when the app goes to the background
 * and comes back. setUp starts the server, marks the active network as having internet, and gives
 * AppContextHolder the context. playVideo binds the view, and a PlayerListener registers a
 * playback-event listener and hands over the playlist once the config exists. waitFor then polls
 * the recorded states; because it clears them, each wait only sees states reported after the
 * previous one.
 */
package com.renvolia.framework.videoplayer

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.media3.AppContextHolder
import app.playback.PlayerFactory
import app.player2.DefaultService
import app.player2.Service2
import app.player4.PlayerListener
import app.player4.bindPlayer
import app.player7.BasePlayerView
import disposable.Disposable
import feedserver.FeedServer
import feedserver.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import playback3.AudioEvent
import playback3.AudioEvent.PlaybackState
import playback3.PlayerEventListener
import java.io.File
import java.time.Duration

/** Jobs 12 and 16: a video view bound to its config plays the video its page hands it, pauses and seeks. */
@RunWith(RobolectricTestRunner::class)
class VideoViewPlaysTest {

    private lateinit var server: FeedServer
    /**
     * Playback states from PLAYBACK events, in order; waitFor empties it after each match.
     */
    private val states = mutableListOf<PlaybackState>()

    @Before
    fun setUp() {
        server = FeedServer.start(0, File("stubs/feeds"))
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability so the player sees a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        AppContextHolder.init(context)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Up to 300 rounds, each moving the main looper 10 ms forward and then sleeping 10 ms of real
     * time so player threads can post back; about 3 seconds of each at most.
     */
    private fun waitFor(state: PlaybackState) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (state in states) break
            Thread.sleep(10)
        }
        // The message lists the states that did arrive.
        assertTrue("$state not in $states", state in states)
        states.clear()
    }

    /** Binds a video view on the screen to a config whose page hands it one video, and waits until it plays. */
    private fun playVideo(activity: HostActivity): Pair<AIMVideoView, DefaultService> {
        val view = AIMVideoView(activity, Robolectric.buildAttributeSet().build())
        // The view is put on the screen before binding.
        activity.setContentView(view)
        val url = server.baseUrl() + "/streams/tone.wav"
        // Both on-demand streams in the offline source point at the same served WAV.
        val video = DefaultService("video", null, "A video").apply {
            addSource(Service2.OfflineSource(
                Service2.OfflineSource.OnDemandStream(url, "audio/wav"),
                Service2.OfflineSource.OnDemandStream(url, "audio/wav")))
        }
        // The page's view model hands its video to the player once the view has made it.
        val page = object : PlayerListener {
            override fun onConfigChanged(config: VideoPlayerDelegate?) {
                // The listener is added before setPlaylist, so the first playback events are not
                // missed.
                config?.addPlayerEventListener(object : PlayerEventListener {
                    override fun playerEventReceived(event: AudioEvent) {
                        if (event.event == AudioEvent.EventType.PLAYBACK) states += event.playbackState
                    }
                })
                config?.setPlaylist(listOf(video), 0)
            }
            override fun addDisposable(disposer: Disposable) {}
        }

        // Binding makes the config and calls onConfigChanged on the page listener.
        view.bindPlayer(VideoPlayerConfig(PlayerFactory), page)
        waitFor(PlaybackState.PLAYING)
        return view to video
    }

    @Test
    fun theBoundViewPlaysThePagesVideoAndPauses() {
        val (view, video) = playVideo(Robolectric.buildActivity(HostActivity::class.java).setup().get())

        // The view the config's factory made plays the video's stream.
        assertEquals(server.baseUrl() + "/streams/tone.wav", (view.getChildAt(0) as BasePlayerView).bearer?.getMediaUrl())
        // The current service is the same DefaultService handed over in the playlist.
        assertEquals(video, view.getCurrentService())

        view.pause()
        waitFor(PlaybackState.PAUSED)
        // The view reports the position it was sought to (not the buffered duration).
        view.seekTo(250)
        // Lets the seek posted on the main looper apply before the position is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(250L, view.getPositionMs())
        // Releases the view's player so it does not run into the next test.
        view.onDisposed()
    }

    @Test
    fun aPausedVideoStaysPausedWhenTheAppComesBack() {
        // The controller is kept so the activity's lifecycle can be driven later.
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        val (view, _) = playVideo(screen.get())
        view.pause()
        waitFor(PlaybackState.PAUSED)

        // The app goes to the background and comes back: the player is rebuilt, still paused.
        screen.pause().stop()
        screen.start().resume()
        // After the rebuild the player must report PAUSED again.
        waitFor(PlaybackState.PAUSED)
        assertTrue("played again on its own: $states", PlaybackState.PLAYING !in states)
        view.onDisposed()
    }
}
