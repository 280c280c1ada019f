/*
 * Loads the first station's on-demand feed from a FeedServer, binds the episodes into an
 * EmptyStateODItemRecyclerView together with an OnDemandFragmentVM's item listener, and checks the
 * options sheet the adapter opens for one episode. The view model's host records the banner
 * actions it is asked to show. Invoking the play action must make that same episode the player's
 * current service. The server is shared by the class and closed after the last test.
 */
package app.diff

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.binding.adapters.bindOdItems
import app.core.internal.StationManager
import app.event.AppMarker
import app.livedata.LiveDataHolder
import app.player2.PlayerManager
import banner.BannerAction
import banner.BannerInfo
import app.generated.ActionIcon
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM
import com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM
import download.DownloadRequest
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.ShareSheet

/**
 * An on-demand feed's episodes fill the page's list, and the play entry of an episode's options
 * sheet plays it as part of the feed.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandListPlayTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /**
     * AppCompatActivity needs an AppCompat theme set before super.onCreate, or it throws, so the
     * theme is applied first.
     */
    class Screen : AppCompatActivity(), AppMarker {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun loadStartupFeed() = startedApp(RuntimeEnvironment.getApplication(), server)

    @Test
    fun episodesFillTheListAndThePlayActionPlaysOne() {
        var items: List<ODItem>? = null
        StationManager.fetchOdFeed("u105", "u105-ondemand", "breakfast") { items = it }
        val end = System.currentTimeMillis() + 15_000
        // The same polling as elsewhere: idle the main looper until the feed callback has set
        // items, and fail after 15 seconds.
        while (items == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the on-demand feed" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // setup takes the activity through create, start and resume, so the list gets a running
        // activity to work with.
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

        var shown: List<BannerAction>? = null
        val vm = OnDemandFragmentVM()
        // Only showMetadata records anything; share and download requests are ignored.
        vm.host = object : OnDemandFragmentVM.OnDemandView {
            override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) { shown = actions }
            override fun shareTrack(shareSheet: ShareSheet) {}
            override fun onDownload(downloadRequest: DownloadRequest) {}
        }
        val list = EmptyStateODItemRecyclerView(screen, Robolectric.buildAttributeSet().build())
        // The episodes reach the list as LiveData through a LiveDataHolder, along with the
        // on-demand feature, the activity and the view model's itemListener, so menu actions reach
        // vm.host.
        list.bindOdItems(StationManager.getFeatureById("u105-ondemand"), LiveDataHolder(MutableLiveData(items!!)), screen, vm.itemListener, false)
        val adapter = list.odItemRecyclerView!!.adapter as OnDemandListAdapter
        // The feed's two episodes give two rows.
        assertEquals(2, adapter.itemCount)

        // An episode's options sheet goes to the page's host; its play entry plays the episode.
        adapter.openOdItemMenu(app.binding.adapters.ActionType.MORE, items!![0], ODListItemVM())
        // single fails unless exactly one action carries the play icon.
        val play = shown!!.single { it.iconRes == ActionIcon.play }
        play.function!!.invoke()
        // assertSame checks identity: the player's current service is the very ODItem from the
        // feed list.
        assertSame(items!![0], PlayerManager.getCurrentService())
    }
}
