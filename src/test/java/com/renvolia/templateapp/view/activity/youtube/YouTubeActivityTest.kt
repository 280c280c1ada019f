/*
 * Drives the YouTube screen end to end against the local feed server. The app is started on the
 * server, the station is switched, and the channel's YouTube feed is fetched until the repository
 * holds two sorted videos; only then is YouTubeActivity built with an intent naming the feature,
 * the feed and start index 1. The test finds the pager inside the RenmeTroFragment and waits for
 * the page fragment at that index to have a view. It then checks the item count, the current page,
 * the detail's texts and the toolbar title, and the server is closed after each test.
 */
package com.renvolia.templateapp.view.activity.youtube

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.core.internal.StationManager
import com.renvolia.framework.mvvvm.view.AIMToolbar
import app.ellarex.DefaultEllaRexBehaviour
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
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
import renmetro.RenmeTroFragment
import youtube.detail.YouTubeDetailFragment

/** Job 15: the YouTube screen pages through the served channel's videos and opens the chosen one's detail, titled with its feature. */
@RunWith(RobolectricTestRunner::class)
class YouTubeActivityTest {

    /**
     * The Robolectric application, used by the startup helper, by the preferences and as the
     * context of the activity intent.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own server over the files under stubs/feeds; tearDown closes it,
     * so no server outlives its test.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() = server.close()

    /**
     * Collects every TextView's text under a view, depth first. A group holding a label and a
     * nested group with one more label yields both strings in tree order; other leaf views add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the first AIMToolbar in the tree, depth first, or null when there is none; the view
     * itself is checked before its children.
     */
    private fun View.toolbar(): AIMToolbar? =
        this as? AIMToolbar ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).toolbar() } }

    @Test
    fun theScreenShowsTheChannelsVideosAndOpensTheChosenOnesDetail() {
        startedApp(app, server)
        val stationId = StartupFeedRepo.currentStationIdOrDefault
        DefaultEllaRexBehaviour(app.getSharedPreferences("started_app", 0)).switchStationTo(stationId, null)
        // The fetch is given an empty callback; the test waits on the repository instead.
        StationManager.fetchYouTubeFeed(stationId, "u105-youtube", "u105-channel") {}
        // Exactly two items are awaited, so videos[1] below exists. The null-safe chain keeps the
        // check false until the list is present.
        idleUntil { YouTubeFeedRepo.getSortedYouTubeItemsFor("u105-channel")?.value?.size == 2 }
        val videos = YouTubeFeedRepo.getSortedYouTubeItemsFor("u105-channel")!!.value!!

        val intent = Intent(app, YouTubeActivity::class.java)
            .putExtra("feature_id", "u105-youtube").putExtra("feed_id", "u105-channel").putExtra("start_idx", 1)
        // setup() runs the activity through create, start and resume, so its fragments exist
        // before they are searched.
        val activity = Robolectric.buildActivity(YouTubeActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.find(RenmeTroFragment::class.java)!!
        // The pager is taken as the first child of the fragment's root view; if the layout places
        // another view first, this cast fails.
        val pager = (page.requireView() as ViewGroup).getChildAt(0) as ViewPager2
        // The pager opens on the start index; the detail shown is that video's.
        idleUntil { (page.childFragmentManager.findFragmentByTag("f1") as? YouTubeDetailFragment)?.view != null }

        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        val detail = page.childFragmentManager.findFragmentByTag("f1")!!.requireView().texts()
        // The message is the whole list of collected texts, so a failure shows what the detail
        // page held instead of the second video's title.
        assertTrue(detail.toString(), videos[1].item.title in detail)
        // The detail page's page change reaches the screen's toolbar: the feature's title.
        val toolbar = activity.window.decorView.toolbar()!!
        // Pending main-looper tasks are run so that the toolbar title set by the page change is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Videos", toolbar.title?.toString())
    }
}
