package app.youtube.feed

import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ellarex.DefaultEllaRexBehaviour
import app.databinding.YouTubeFeedFragmentBinding
import app.generated.R
import app.navigation.PageNavigator
import app.navigation.PageNavigator2
import app.theme.ThemeProvider
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.view.view.EmptyStateYTItemRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM
import feedserver.FeedServer
import feedserver.HostActivity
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

/** Job 15: the YouTube feed page lists the channel's videos. */
@RunWith(RobolectricTestRunner::class)
class YouTubeFeedJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() = server.close()

    @Test
    fun theFeedPageListsTheChannelsVideos() {
        startedApp(app, server)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The start switches to the default station, which loads its feeds (the YouTube channel among them).
        DefaultEllaRexBehaviour(app.getSharedPreferences("started_app", 0)).switchStationTo(StartupFeedRepo.currentStationIdOrDefault, null)
        val vm = YouTubeFeedFragmentVM().apply { style = ThemeProvider.getStyle() }
        val binding = DataBindingUtil.inflate<YouTubeFeedFragmentBinding>(LayoutInflater.from(activity), R.layout.fragment_you_tube_feed, null, false)
        binding.lifecycleOwner = activity
        vm.load("u105-youtube", "u105-channel", PageNavigator)
        binding.setVm(vm)
        binding.executePendingBindings()
        val list = binding.root.findViewById<EmptyStateYTItemRecyclerView>(R.id.youtubeList)

        // Pull to refresh fetches the channel; its videos reach the list.
        vm.getRefreshListener()!!.onRefresh()
        val end = System.currentTimeMillis() + 10_000
        while (list.ytItemRecyclerView?.adapter?.itemCount != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, list.ytItemRecyclerView!!.adapter!!.itemCount)
        assertEquals(PageNavigator2.Page.YOU_TUBE_FEEDS, PageNavigator.page)
    }
}
