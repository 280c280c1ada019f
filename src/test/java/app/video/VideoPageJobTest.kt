package app.video

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.renvolia.framework.videoplayer.AIMVideoView
import com.renvolia.templateapp.view.activity.video.VideoActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback3.AdaptiveSource

/** Job 16: the video screen, opened with a video's extras as home opens it, hands that video to its player view. */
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
        val intent = Intent(app, VideoActivity::class.java)
            .putExtra("video_url", url)
            .putExtra("title", "Studio session")
            .putExtra("autoplay", false)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.find(VideoFragment::class.java)!!
        val player = (page.requireView() as ViewGroup).getChildAt(0) as AIMVideoView
        val video = player.getServiceList()!!.single()
        assertEquals("Studio session", video.getTitle())
        assertEquals(url, (video.getSourceForService() as AdaptiveSource).getHqRequest()?.getMediaUrl())
    }
}
