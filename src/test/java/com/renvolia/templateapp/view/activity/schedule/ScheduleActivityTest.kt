/*
 * Opens the schedule screen for the first of today's episodes, after the app has started on its
 * default station, against a local feed server that each test starts for itself. The expected
 * catch-up rows are worked out beforehand from the schedule repository: the series' episodes that
 * are in the past, minus the chosen one. The screen is opened with the same day and index extras
 * that home uses. The test then checks the toolbar title, that the screen stays open, the
 * analytics feature title, and the catch-up list's row count and first row. Finally it clears the
 * list's adapter and checks that rows created afterwards have no lifecycle owner. tearDown cleans
 * the schedule repository and closes the server.
 */
package com.renvolia.templateapp.view.activity.schedule

import analytics.Event
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import app.analytics.AnalyticsManager
import app.schedule.ScheduleCatchupAdapter
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.view.view.CatchupItemRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import java.io.File
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schedule.ScheduleDetailFragment

/**
 * Jobs 7 and 8: the schedule screen, opened the way home opens it (day and index), shows the
 * schedule feature's title and the chosen episode's detail with its series' past shows as catch-up rows.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance has its own server on a free port, and tearDown closes it.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        // The schedule repository is process-wide, so it is emptied before the next test loads its
        // own schedule.
        ScheduleFeedRepo.cleanUp()
        server.close()
    }

    /**
     * Flattens the view tree into a list, depth-first with each parent before its children.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theScreenShowsTheEpisodeAndItsCatchupRows() {
        startedApp(app, server)
        switchToDefaultStation(app)
        // The day key is the current date's day of the year, the same key the intent passes.
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        idleUntil { ScheduleFeedRepo.getEpisodesForDay(today).isNotEmpty() }
        val episode = ScheduleFeedRepo.getEpisodesForDay(today)[0]
        // The chosen episode is excluded even when it is in the past; an episode with no series id
        // fails the !!.
        val pastShows = ScheduleFeedRepo.getCatchupForSeries(episode.seriesId!!).filter { it.isInPast() && it != episode }

        // Clears the analytics feature, so the title checked later can only have come from this
        // screen.
        AnalyticsManager.setFeature(null)
        // start_idx 0 selects the first episode of the day, which is the one taken above.
        val intent = Intent(app, ScheduleActivity::class.java).putExtra("day_of_the_year", today).putExtra("start_idx", 0)
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        idleUntil { activity.supportFragmentManager.find(ScheduleDetailFragment::class.java)?.view != null }
        val detail = activity.supportFragmentManager.find(ScheduleDetailFragment::class.java)!!.requireView()
        // The detail view holds exactly one catch-up list.
        val rows = detail.all().filterIsInstance<CatchupItemRecyclerView>().single()
        idleUntil { rows.childCount > 0 }

        assertEquals("Schedule", activity.window.decorView.all().filterIsInstance<AIMToolbar>().single().title)
        // the toolbar's player change while the screen sets up leaves it open
        assertFalse(activity.isFinishing)
        // the detail pager announces its page: analytics events carry the schedule feature's title
        val event = Event(Event.EventName.STREAM_START, null).also { AnalyticsManager.onEvent(it) }
        // AnalyticsManager fills the event's placeholders, and the feature title comes from the
        // feature this screen set.
        assertEquals("Schedule", event.placeHolders[AnalyticsManager.PlaceholderName.FEATURE_TITLE])
        assertTrue(pastShows.isNotEmpty())
        // Every past show of the series gets one row.
        assertEquals(pastShows.size, rows.adapter!!.itemCount)
        val texts = rows.getChildAt(0).all().filterIsInstance<TextView>().map { it.text.toString() }
        // The row's texts go into the failure message, so a mismatch shows what the row held.
        assertTrue(texts.toString(), pastShows[0].episodeTitle in texts)
        // the binding gave the list its catch-up adapter through the list's own setter: disposing the
        // list releases it (rows made afterwards have no lifecycle owner)
        val shown = rows.adapter as ScheduleCatchupAdapter
        // Disposing the list goes through its own clearAdapter.
        rows.clearAdapter()
        // A holder created after clearing is inflated with a binding that has no lifecycle owner.
        assertNull(DataBindingUtil.getBinding<ViewDataBinding>(shown.onCreateViewHolder(rows, 0).itemView)!!.lifecycleOwner)
    }
}
