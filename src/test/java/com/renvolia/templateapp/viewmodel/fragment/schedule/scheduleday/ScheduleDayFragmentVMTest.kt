/*
 * Runs ScheduleDayFragmentVM against a navigator that records page requests instead of opening
 * them. Recorder delegates every PageNavigator2 member to PageNavigator except handlePage, which
 * stores the page together with its content. The view model is loaded with 200 and the recorder,
 * and a counting Disposable is added to its episode listener. An episode click must request
 * SCHEDULE_DETAIL with Pair(200, -1), and onCleared must dispose the listener's disposable exactly
 * once.
 */
package com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday

import app.navigation.PageNavigator
import app.navigation.PageNavigator2
import app.shell.TransitionProvider
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tapping an episode of a schedule day opens the schedule detail page for that day, and clearing
 * the page disposes what its list registered.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleDayFragmentVMTest {

    private class Recorder : PageNavigator2 by PageNavigator {
        val opened = mutableListOf<Pair<PageNavigator2.Page, Any?>>()
        override fun <ContentType> handlePage(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, content: ContentType?, transitionPairProvider: TransitionProvider?) {
            // Only the page and its content are kept; the feature, feed and transition arguments
            // are ignored.
            opened += page to content
        }
    }

    @Test
    fun episodeTapOpensDetailForTheDayAndClearingDisposesTheList() {
        val navigator = Recorder()
        val vm = ScheduleDayFragmentVM()
        vm.load(200, navigator)
        var disposed = 0
        vm.episodeListener.addDisposable(object : Disposable { override fun dispose() { disposed++ } })

        // The episode is not in the (empty) day list, so its index is -1.
        vm.episodeListener.onEpisodeClicked(Episode())
        // The content is a Pair of the value given to load and the episode's index in the day
        // list.
        assertEquals(listOf(PageNavigator2.Page.SCHEDULE_DETAIL to Pair(200, -1)), navigator.opened)

        vm.onCleared()
        assertEquals(1, disposed)
    }
}
