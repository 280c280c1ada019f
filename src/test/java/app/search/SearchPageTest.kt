package app.search

import android.view.View
import androidx.core.view.allViews
import androidx.databinding.DataBindingUtil
import app.databinding.SearchFragmentBinding2 as FragmentSearchBinding
import app.search.ui.SearchFragment
import app.veltario.VeltaRioTrackAdapter
import com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.tapDrawerRow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Job 23: once the station's feeds are loaded, a word typed into the search page, opened from
 * home's drawer, finds the news article of the served feed that holds it, and the page lists its
 * result sections.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.destroy()   // its pages would hear later tests' feeds
        SearchRepo.clearResults()
        server.close()
    }

    @Test
    fun aTypedWordFindsTheFeedsArticle() {
        startedApp(app, server)
        // The start switches to the default station, which loads its feeds and readies the search.
        assertEquals(true, switchToDefaultStation(app))
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        tapDrawerRow(screen, "Search")
        val binding = DataBindingUtil.getBinding<FragmentSearchBinding>(screen.supportFragmentManager.find(SearchFragment::class.java)!!.requireView())!!
        // The search field hands each typed text to the page's view model.
        binding.vm!!.searchListener.onQueryTextChange("bridge")
        idleUntil { binding.vm!!.isLoading.value == false && SearchRepo.getCategories().value?.contains(SearchRepo.SearchCategory.RSS) == true }

        assertEquals(listOf("Harbour bridge reopens after repairs"), SearchRepo.getNews().map { it.theTitle })
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)
        assertEquals(View.GONE, binding.titleText.visibility)
        assertEquals(SearchRepo.getCategories().value!!.size, binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aClearedTracksBeltLetsItsAdapterGo() {
        startedApp(app, server)
        assertEquals(true, switchToDefaultStation(app))
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        tapDrawerRow(screen, "Search")
        val binding = DataBindingUtil.getBinding<FragmentSearchBinding>(screen.supportFragmentManager.find(SearchFragment::class.java)!!.requireView())!!
        binding.vm!!.searchListener.onQueryTextChange("Coastline")
        idleUntil { SearchRepo.getCategories().value?.contains(SearchRepo.SearchCategory.TRACK) == true }
        val belt = binding.recyclerView.allViews.filterIsInstance<SearchItemRecyclerView>().single { it.adapter is VeltaRioTrackAdapter }
        val tracks = belt.adapter as VeltaRioTrackAdapter

        // the belt's binder lets the tracks adapter go: its callback no longer reaches the page
        belt.clearAdapter()
        assertNull(tracks.callback)
    }
}
