/*
 * Binds a schedule screen to a blank page navigator, a play bar, a schedule model and analytics,
 * each created lazily through LazyViewModel. openSchedule takes the first feature of type SCHEDULE
 * from StationManager, or null when there is none, and uses it to set up the shared
 * BlankPageNavigator. It then attaches the play bar host, registers the listener and starts the
 * schedule load. Only after that does it report the bound model to the host. Schedule events reach
 * the host through the listener, and clearing the model resets the navigator.
 */
package com.renvolia.templateapp.viewmodel.activity.schedule

import analytics.AnalyticsViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.BlankPageNavigator
import app.navigation.PageNavigator2
import app.navigation.PageView
import schedule.ScheduleViewModel
import app.station.StationSelector
import app.theme.ColorCode

class ScheduleActivityVM : HostedViewModel<ScheduleActivityVM.ScheduleActivityView>() {

    lateinit var style: Styles.Style

    lateinit var strings: Languages.Language.Strings

    lateinit var primaryColor: ColorCode

    // playbar view model
    val playBarViewModel by LazyViewModel(this, PhoneAndTabletPlayBarVM::class)

    // schedule view model
    val scheduleViewModel by LazyViewModel(this, ScheduleViewModel::class)

    // analytics view model
    val analyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    private var listener = object : ScheduleViewModel.ScheduleListener {
        override fun onToolbarPlayerChanged() {
            host?.onToolbarPlayerChanged()
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }
    }

    private fun attachPlayBarHost(playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost) {
        playBarViewModel.attachHost(playBarHostView)
    }

    /**
     * The listener is registered before load starts, so any toolbar or back event raised while
     * loading is already forwarded.
     */
    private fun setUpPlayer() {
        scheduleViewModel.setListener(listener)
        scheduleViewModel.load()
    }

    override fun onCleared() {
        super.onCleared()
        // BlankPageNavigator is used statically, so without this reset its state would outlive
        // this model.
        BlankPageNavigator.reset()
    }

    fun openSchedule(
            pageView: PageView?,
            page: PageNavigator2.Page,
            playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost
    ) {
        // No ids are passed in; when several schedule features exist only the first is used, and
        // none gives null.
        val feature = StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()
        analyticsViewModel.attach(host)
        BlankPageNavigator.init(pageView, page, feature)
        attachPlayBarHost(playBarHostView)
        setUpPlayer()
        host?.onViewModelBound(this)
    }

    interface ScheduleActivityView : HostedViewModel.ViewModelHost<ScheduleActivityVM>, StationSelector {
        fun onToolbarPlayerChanged()
        fun onBackPressed()
    }
}
