/*
 * Backs one day of the schedule. load stores the day, the first schedule feature and that day's
 * episodes, then notifies the host. Clicking an episode sends the navigator to the detail page
 * with the day and the episode's position. The stored disposer is disposed when the view model is
 * cleared.
 */
package com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday

import app.binding.adapters.EpisodeCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable as Disposable2

class ScheduleDayFragmentVM : HostedViewModel<ScheduleDayFragmentVM.ScheduleDayFragmentView>() {

    private var disposable: Disposable2? = null

    /**
     * Null until load runs, and stays null if load was given a null day.
     */
    private var dayOfTheYear: Int? = null

    var feature: Startup.Station.Feature? = null
        private set
    private var navigator: PageNavigator2? = null

    private var episodes: List<Episode>? = null
    val episodeList get() = episodes

    val episodeListener: EpisodeCallback = object : EpisodeCallback {
        override fun onEpisodeClicked(item: Episode) {
            // Detail page gets the day of the year and the episode's position in that day
            navigator?.handlePage(
                PageNavigator2.Page.SCHEDULE_DETAIL,
                feature,
                content = Pair(
                    dayOfTheYear ?: 0,
                    episodes?.indexOf(item) ?: -1
                )
            )
        }

        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }
    }

    public override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    fun load(dayOfTheYear: Int?, navigator: PageNavigator2?) {

        this.dayOfTheYear = dayOfTheYear

        feature =
            StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()
        // A null day leaves episodes null rather than empty.
        episodes = dayOfTheYear?.let {
            ScheduleFeedRepo.getEpisodesForDay(it)
        }

        this.navigator = navigator

        host?.onViewModelBound(this@ScheduleDayFragmentVM)

    }

    interface ScheduleDayFragmentView : ViewModelHost<ScheduleDayFragmentVM>
}
