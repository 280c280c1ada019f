/*
 * Checks that a typed query searches the stations loaded from the stub feed server and that
 * SearchRepo publishes the match. The server is shared by the whole class: it is started on first
 * use and closed once, after all tests.
 */
package app.search

import app.core.internal.StationManagerFeedsTest.Companion.awaitMain
import com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Global search: text typed into the search page's query field searches the loaded stations and
 * publishes the matches in SearchRepo, which the result belts read.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFindsStationTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun typedQueryFindsTheMatchingStation() {
        startedApp(RuntimeEnvironment.getApplication(), server)
        // The id given here is the prefix of the station id expected below.
        SearchRepo.initialize("u105")
        val vm = SearchFragmentVM()

        vm.searchListener.onQueryTextChange("classic")

        // emptyState is false right after the query, before any results arrive, so the results are
        // waited for separately.
        assertFalse(vm.emptyState.value!!)
        // awaitMain polls, under the given label, until the stations are published.
        awaitMain("the search results") { SearchRepo.getStationsLiveData().value != null }
        assertEquals(listOf("u105classic"), SearchRepo.getStationsLiveData().value!!.map { it.second.stationId })
    }
}
