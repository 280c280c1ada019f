/*
 * Loads the day's episodes for a detail pager along with the position to start on. It reports the
 * schedule detail page with the first schedule feature to the navigator and then notifies the
 * host. Each addDisposable replaces the stored disposer, and onActivated disposes and clears it.
 */
package com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail

import app.binding.adapters.ScheduleDetailCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable2

class ScheduleDetailPagerFragmentVM :
    HostedViewModel<ScheduleDetailPagerFragmentVM.ScheduleDetailPagerFragmentView>() {

    private var disposable: Disposable2? = null

    val disposeListener: ScheduleDetailCallback = object : ScheduleDetailCallback {
        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    lateinit var style: Styles.Style

    private var episodes: List<Episode>? = null
    val episodeList get() = episodes

    private var startIdx: Int? = null
    val index get() = startIdx

    private var dayOfTheYear: Int? = null
    val doty get() = dayOfTheYear

    fun load(
        startIdx: Int?,
        dayOfTheYear: Int?,
        navigator: PageNavigator2?
    ) {

        // A null start index becomes 0, the first page.
        this.startIdx = startIdx ?: 0
        // Example: a null day fetches episodes for day 0, while doty still reports null because
        // the raw value is stored next.
        this.episodes = ScheduleFeedRepo.getEpisodesForDay(dayOfTheYear ?: 0)
        this.dayOfTheYear = dayOfTheYear

        val feature =
            StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()

        // When navigator is null, no page change is reported.
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.SCHEDULE_DETAIL, feature)

        host?.onViewModelBound(
            this@ScheduleDetailPagerFragmentVM
        )

    }

    interface ScheduleDetailPagerFragmentView : ViewModelHost<ScheduleDetailPagerFragmentVM>
}
