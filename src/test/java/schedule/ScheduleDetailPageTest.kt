/*
 * Shows ScheduleDetailFragment for one of today's served episodes in a minimal Host activity. The
 * test starts the app against a local FeedServer, initialises ScheduleFeedRepo with the schedule
 * feature from StationManager, and syncs its feed. It polls until today's episodes are present,
 * then adds the fragment. Each step relies on the one before: the feature must exist, the episodes
 * must be loaded, and the activity must be created before the fragment is added. Finally it walks
 * the fragment's view tree and compares the first two TextViews with the episode.
 */
package schedule

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.internal.StationManager
import com.renvolia.templateapp.consent.view.activity.privacypolicy.BasePrivacyPolicyActivity
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 7: the schedule detail page, in a Hilt activity, shows the tapped episode of the station's
 * served schedule: its title, and its date written with the app's strings (set by the Hilt
 * view-model factory).
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleDetailPageTest {

    /**
     * Overrides isCoreMissing to return false. onCreate sets an AppCompat theme before
     * super.onCreate, because AppCompat activities throw without a Theme.AppCompat theme. It then
     * installs a bare FrameLayout with id CONTAINER as the fragment's parent.
     */
    class Host : BasePrivacyPolicyActivity() {
        override fun isCoreMissing() = false

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    /**
     * A field initializer, so each test instance gets its own server. tearDown closes it.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        // Clears the repo's shared state before the server goes away, so the next test starts
        // clean.
        ScheduleFeedRepo.cleanUp()
        server.close()
    }

    @Test
    fun detailPageShowsTheServedEpisode() {
        startedApp(RuntimeEnvironment.getApplication(), server)
        // !! fails fast if the served station has no feature with this id.
        ScheduleFeedRepo.init(StationManager.getFeatureById("u105-schedule")!!)
        // Idles the main looper so that work posted by init runs before the sync starts.
        shadowOf(Looper.getMainLooper()).idle()
        // runBlocking returns only after every coroutine launched in its scope has finished.
        // Episodes may still arrive through the main looper, hence the loop below.
        runBlocking { ScheduleFeedRepo.feed!!.startFeedSync(this) }
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 s of wall-clock time, idling the main looper on each pass. check
        // throws IllegalStateException with the message if the episodes never arrive.
        while (ScheduleFeedRepo.getEpisodesForDay(today).isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the schedule feed" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Takes the second of today's episodes. This needs at least two, or it throws
        // IndexOutOfBoundsException.
        val episode = ScheduleFeedRepo.getEpisodesForDay(today)[1]

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The 1 must match the index used above so the page shows the same episode.
        val page = ScheduleDetailFragment.newInstance(today, 1)
        // commitNow adds the fragment synchronously. The idle that follows runs anything the
        // fragment posted while binding.
        host.supportFragmentManager.beginTransaction().add(CONTAINER, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // views() walks the tree in pre-order, so texts[0] and texts[1] are the first two
        // TextViews in layout order: the title and then the date.
        val texts = page.requireView().views().filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(episode.episodeTitle!!.isNotEmpty())
        assertEquals(episode.episodeTitle, texts[0])
        assertTrue("date: ${texts[1]}", texts[1].isNotBlank())
    }

    /**
     * Yields the view itself, then the views of each child in turn, lazily and depth first.
     */
    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())

    private companion object {
        const val CONTAINER = 0x7f0a7105
    }
}
