package fragmentbase

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.core.internal.StationManager
import app.databinding.ScheduleDayFragmentBinding
import app.generated.R
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.view.view.EmptyStateScheduleEpisodesRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday.ScheduleDayFragmentVM
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A day of the schedule pager lists that day's episodes from the station's schedule feed (four
 * today in the local feed), and shows its empty state for a day without any.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleDayPageTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun loadSchedule() {
        startedApp(RuntimeEnvironment.getApplication(), server)
        ScheduleFeedRepo.init(StationManager.getFeatureById("u105-schedule")!!)
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { ScheduleFeedRepo.feed!!.startFeedSync(this) }
        val end = System.currentTimeMillis() + 15_000
        while (ScheduleFeedRepo.getRecentCatchupEpisodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the schedule feed" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun cleanUp() = ScheduleFeedRepo.cleanUp()

    private fun dayPage(dayOfYear: Int): EmptyStateScheduleEpisodesRecyclerView {
        val vm = ScheduleDayFragmentVM()
        vm.load(dayOfYear, null)
        val binding = DataBindingUtil.inflate<ScheduleDayFragmentBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.schedule_day_fragment, null, false)
        binding.setViewModel(vm)
        binding.setLifecycleOwner(owner)
        binding.executePendingBindings()
        return (binding.root as ViewGroup).getChildAt(0) as EmptyStateScheduleEpisodesRecyclerView
    }

    @Test
    fun dayPageListsTheDaysEpisodesOrItsEmptyState() {
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        val page = dayPage(today)
        assertEquals(4, page.scheduleEpisodeRecyclerView!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.scheduleEpisodeRecyclerView!!.visibility)

        val empty = dayPage(today + 3)
        assertEquals(0, empty.scheduleEpisodeRecyclerView!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty.lytNoData!!.visibility)
    }
}
