package app.search

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SearchFragmentBinding2 as FragmentSearchBinding
import app.search.ui.SearchFragment
import com.renvolia.templateapp.consent.view.activity.privacypolicy.BasePrivacyPolicyActivity
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 23: once the station's feeds are loaded, a word typed into the search page finds the news
 * article of the served feed that holds it, and the page lists its result sections.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

    class Host : BasePrivacyPolicyActivity() {
        override fun isCoreMissing() = false

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        SearchRepo.clearResults()
        server.close()
    }

    @Test
    fun aTypedWordFindsTheFeedsArticle() {
        startedApp(app, server)
        // The start switches to the default station, which loads its feeds and readies the search.
        assertEquals(true, switchToDefaultStation(app))

        // The page is shown in a started screen that is not on a window, so the result sections
        // are not laid out: their belts' item rows (home belt bindings) are not in the build yet.
        val host = Robolectric.buildActivity(Host::class.java).create().start().resume().get()
        val page = SearchFragment()
        host.supportFragmentManager.beginTransaction().add(CONTAINER, page).commitNow()
        val binding = DataBindingUtil.getBinding<FragmentSearchBinding>(page.requireView())!!
        // The search field hands each typed text to the page's view model.
        binding.vm!!.searchListener.onQueryTextChange("bridge")
        idleUntil { binding.vm!!.isLoading.value == false && SearchRepo.getCategories().value?.contains(SearchRepo.SearchCategory.RSS) == true }
        binding.executePendingBindings()

        assertEquals(listOf("Harbour bridge reopens after repairs"), SearchRepo.getNews().map { it.theTitle })
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)
        assertEquals(View.GONE, binding.titleText.visibility)
        assertEquals(SearchRepo.getCategories().value!!.size, binding.recyclerView.adapter!!.itemCount)
    }

    private companion object {
        const val CONTAINER = 0x7f0a7103
    }
}
