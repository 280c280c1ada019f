/*
 * Starts the app on the default station, opens home, taps the drawer's Videos row and waits until
 * the YouTube feed page's list has laid-out rows. idleUntil is given a description and a condition
 * on those rows, and the adapter count is checked only after the condition holds. The controller
 * is kept so teardown can destroy home.
 */
package app.youtube.feed

import app.generated.R
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.EmptyStateYTItemRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.tapDrawerRow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Job 15: the drawer's Videos row opens the YouTube feature's page, which shows the channel's videos. */
@RunWith(RobolectricTestRunner::class)
class YouTubeFeedJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.destroy()   // its pages would hear later tests' feeds
        server.close()
    }

    @Test
    fun theVideosRowShowsTheChannelsVideos() {
        startedApp(app, server)
        // The start switches to the default station, which loads its feeds (the YouTube channel among them).
        switchToDefaultStation(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        tapDrawerRow(home, "Videos")

        // The list is found inside the YouTube feed fragment's view, and its rows are read through
        // its inner ytItemRecyclerView.
        val list = home.supportFragmentManager.find(YouTubeFeedFragment::class.java)!!.requireView().findViewById<EmptyStateYTItemRecyclerView>(R.id.youtubeList)
        // the channel's videos are on screen: the list has rows laid out
        idleUntil("the channel's videos on screen") { list.ytItemRecyclerView!!.childCount > 0 }
        // Laid-out children only show the list has drawn; the adapter count pins the channel's
        // videos at two.
        assertEquals(2, list.ytItemRecyclerView!!.adapter!!.itemCount)
    }
}
