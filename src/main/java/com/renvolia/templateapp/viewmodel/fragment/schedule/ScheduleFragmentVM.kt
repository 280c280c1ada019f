/*
 * Sets up the schedule screen's state. bind looks up the first schedule feature and reports the
 * schedule page with it to the navigator. It then reads whether the feed is a fourteen-day
 * schedule and tells the host it is bound. A tab callback hands in one disposer at a time, and
 * onActivated disposes it and drops it.
 */
package com.renvolia.templateapp.viewmodel.fragment.schedule

import app.binding.adapters.ScheduleTabCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable

class ScheduleFragmentVM : HostedViewModel<ScheduleFragmentVM.ScheduleFragmentView>() {

    /**
     * Holds only the most recent disposer; a later addDisposable replaces it without disposing the
     * earlier one.
     */
    private var disposable: Disposable? = null
    val disposeListener: ScheduleTabCallback = object : ScheduleTabCallback {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    /**
     * Stays null until bind runs, so isFourteenDaySchedule reads null before then.
     */
    private var fourteenDaySchedule: Boolean? = null
    val isFourteenDaySchedule get() = fourteenDaySchedule

    private var feature: Startup.Station.Feature? = null

    private var navigator: PageNavigator2? = null

    fun bind(navigator: PageNavigator2?) {

        feature =
            StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()

        this.navigator = navigator
        // Skipped when navigator is null; feature is null here if no schedule feature exists.
        this.navigator?.setPageAndNotifyListeners(PageNavigator2.Page.SCHEDULE, feature)

        fourteenDaySchedule = ScheduleFeedRepo.isFourteenDaySchedule()

        host?.onViewModelBound(this@ScheduleFragmentVM)

    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    interface ScheduleFragmentView : ViewModelHost<ScheduleFragmentVM>
}
