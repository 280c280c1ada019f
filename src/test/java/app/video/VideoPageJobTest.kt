/*
 * Opens the video screen with the extras home passes and checks that its fragment hands the video
 * to the player view, then that the player's picture-in-picture button enters picture-in-picture
 * mode. The video URL points at the local feed server and autoplay is passed as false. The
 * activity controller drives the lifecycle through pause, stop, start and resume so the player's
 * controls exist before the button is looked up.
 */
package app.video

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.pip.R as PipR
import com.renvolia.framework.videoplayer.AIMVideoView
import com.renvolia.templateapp.view.activity.video.VideoActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback3.AdaptiveSource

/** Job 16: the video screen, opened with a video's extras as home opens it, hands that video to its player view, whose picture-in-picture button takes the screen into picture in picture. */
@RunWith(RobolectricTestRunner::class)
class VideoPageJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() = server.close()

    @Test
    fun theScreenHandsTheVideoToItsPlayerView() {
        startedApp(app, server)
        val url = "${server.baseUrl()}/video/session.m3u8"
        // The package manager is made to report picture-in-picture support before the screen is
        // built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val intent = Intent(app, VideoActivity::class.java)
            .putExtra("video_url", url)
            .putExtra("title", "Studio session")
            .putExtra("autoplay", false)
        val screen = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.find(VideoFragment::class.java)!!
        // The player is taken as the first child of the fragment's root view, so this lookup
        // depends on that layout order.
        val player = (page.requireView() as ViewGroup).getChildAt(0) as AIMVideoView
        val video = player.getServiceList()!!.single()
        assertEquals("Studio session", video.getTitle())
        // The player's single service carries the title extra, and its source is an AdaptiveSource
        // whose high-quality request uses the exact URL passed in.
        assertEquals(url, (video.getSourceForService() as AdaptiveSource).getHqRequest()?.getMediaUrl())

        // The player's controls, shown once it has made its player (here as the screen comes back to the
        // front: the test's video url loads nothing), hold its picture-in-picture button; a tap enters it.
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val pip = activity.findViewById<View>(PipR.id.exo_pip)
        // The button must be visible before the click is tried; performClick runs its listener at
        // once, so the mode is checked straight after.
        assertEquals(View.VISIBLE, pip.visibility)
        pip.performClick()
        assertTrue(activity.isInPictureInPictureMode)
    }
}
