/*
 * Runs the station switch under Robolectric against a local feed server. The app first starts on
 * its default station. Then home is built and the second row of its drawer's station switcher is
 * tapped, and the intent that tap starts is handed to EllaRexActivity. The test pumps the main
 * looper until the app starts another activity and checks that it is home, with the play bar flag
 * set and started only once. It also checks that the current station and the schedule now follow
 * the picked station. One server serves every test in the class, each test gets a fresh app start
 * before it, and home and playback are torn down after it.
 */
package com.renvolia.templateapp.view.activity.ellarex

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import app.core.internal.StationManager
import app.ellarex.DefaultEllaRexBehaviour
import app.generated.R
import app.player2.PlayerManager
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The station switch (job 4): a station picked in home's drawer opens the station-switch screen,
 * the picked station becomes the app's current one, and home is opened once, with the play bar
 * open when the screen was asked for it.
 */
@RunWith(RobolectricTestRunner::class)
class EllaRexActivityTest {

    /**
     * Started lazily on first use, on port 0 so the system hands out a free port, and closed once
     * after the last test of the class.
     */
    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startedApp(app, server)

    /**
     * Holds home's controller so stop can destroy it; it stays null in a test that never builds
     * home.
     */
    private var start: ActivityController<HomeActivity>? = null

    /** Home's pages observe the app-wide feeds (the next test's loads must not reach them); the picked station plays. */
    @After
    fun stop() {
        start?.destroy()
        PlayerManager.stopAll()
    }

    @Test
    fun switchedStationBecomesCurrentAndHomeOpensOnce() {
        // The app has started on its default station (u105: news and a schedule). The start's switch
        // runs while the main thread is still busy with the rest of the start, and its feeds may answer
        // meanwhile: none of their results is lost.
        var started: Boolean? = null
        // Runs the default station's switch directly, the way the start does; the callback reports
        // whether it succeeded, so started stays null until the switch ends.
        DefaultEllaRexBehaviour(app.getSharedPreferences("started_app", 0)).switchStationTo("u105") { started = it }
        val news = NewsFeedRepo.getFeedsForStation("u105")!!.single()
        // For up to two seconds of wall time the test waits for the news feed's load to report a
        // result, without idling the looper, so the result arrives while main-thread work of the
        // switch is still queued.
        val busy = System.currentTimeMillis() + 2_000
        while (news.handlerResult.successful == null && System.currentTimeMillis() < busy) Thread.sleep(20)
        // Only now is the main looper run, until the switch's callback has fired.
        idleUntil("the start's switch") { started != null }
        assertTrue(started!!)
        // The latest news feed of the stub holds three items; a result lost during the busy start
        // would leave it null or shorter.
        assertEquals(3, NewsFeedRepo.getNewsItemsForFeed("latest")?.value?.size)
        assertFalse(ScheduleFeedRepo.isScheduleEmpty())

        // On home the user picks U105 Classic (no schedule of its own) in the drawer's station
        // switcher: the station switch screen opens for it.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        // The controller is stored in the field for stop; the local start is the built
        // HomeActivity itself.
        val start = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.start = it }.get()
        val switcher = start.findViewById<RecyclerView>(R.id.stationSwitcherRecyclerView)
        // The switcher shows two stations, and the row tapped next is the second one, whose intent
        // carries u105classic.
        idleUntil("the station switcher") { switcher.childCount == 2 }
        // The clickable view can sit deep inside the row, so the row's tree is walked and the
        // first view that has a click listener is clicked.
        switcher.getChildAt(1).views().first { it.hasOnClickListeners() }.performClick()
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(EllaRexActivity::class.java.name, intent.component?.className)
        assertEquals("u105classic", intent.getStringExtra("station_id"))
        // The screen is built from the exact intent home started, so it receives the same
        // station_id extra.
        Robolectric.buildActivity(EllaRexActivity::class.java, intent).setup()

        var home: Intent? = null
        // Polls for up to fifteen seconds: each pass runs queued main-thread work, takes the next
        // activity the application started, then sleeps so background feed loads can progress;
        // check throws once the deadline has passed.
        val end = System.currentTimeMillis() + 15_000
        while (home == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the switch" }
            shadowOf(Looper.getMainLooper()).idle()
            home = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }
        // One more idle runs whatever the start of home queued, so the current station and
        // schedule are settled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("open_play_bar", false))
        // No second activity follows, so home is opened only once.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("u105classic", StationManager.currentStation?.stationId)
        // U105's show is no longer on air for it.
        assertNull(ScheduleFeedRepo.getCurrentShow())
    }

    /**
     * Lazily yields this view, then every descendant depth-first with each parent before its
     * children; a view that is not a ViewGroup yields only itself.
     */
    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())
}
