/*
 * Supplies a station switcher with a title, a style and the stations allowed for the current login
 * state, and passes the picked station to the host. configure must run first: it fills these
 * values and observes LoginManager.loginState2 without a lifecycle owner. From then on every login
 * change recomputes stations, until onCleared removes the observer through the stored
 * stationsSource.
 */
package com.renvolia.templateapp.viewmodel.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.adapters.HomeScreenListener
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.shell.TransitionProvider
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import login.LoginManager

class StationSwitcherVM : HostedViewModel<StationSwitcherVM.Host>(), HomeScreenListener {

    interface Host : ViewModelHost<StationSwitcherVM> {
        fun showStation(station: Startup.Station, transition: TransitionProvider?)
    }

    private lateinit var strings: Languages.Language.Strings
    var style: Styles.Style? = null
        private set
    var title: String? = null
        private set
    var stations: List<Startup.Station>? = null
        private set

    /**
     * Null until configure runs, in which case onCleared has nothing to remove.
     */
    private var stationsSource: MutableLiveData<Boolean>? = null

    // Refreshes the station list whenever the login state changes
    private val stationsObserver = Observer<Boolean> {
        updateStations(it)
    }

    /**
     * stations is a plain property, so views see the new list only when they read it again.
     */
    private fun updateStations(loggedIn: Boolean) {
        stations = StationManager.filterStationsByLogin(loggedIn)
    }

    fun configure(
        strings: Languages.Language.Strings,
        style: Styles.Style,
        feature: Startup.Station.Feature?,
        stations: List<Startup.Station>
    ) {
        this.strings = strings
        this.style = style
        // Falls back to the generic menu text when feature is null or has no title.
        this.title = feature?.title ?: strings.menu_other_stations
        this.stations = StationManager.filterStationsByLogin(LoginManager.isLoggedIn())

        LoginManager.loginState2.let {
            it.observeForever(stationsObserver)
            stationsSource = it
        }
    }

    override fun openStation(stationItem: Startup.Station, transition: TransitionProvider) {
        host?.showStation(stationItem, transition)
    }

    override fun onCleared() {
        super.onCleared()
        stationsSource?.removeObserver(stationsObserver)
    }

}
