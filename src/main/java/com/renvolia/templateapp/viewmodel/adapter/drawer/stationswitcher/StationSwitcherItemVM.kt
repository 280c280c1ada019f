/*
 * Drawer row that wraps a StationItemVM for one station and acts as that child's host. It decides
 * what a click does: a station locked behind login starts the login flow for a logged-out user,
 * and every other click goes to the hosting listener.
 */
package com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher

import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM
import app.core.internal.LazyViewModel
import login.LoginManager

class StationSwitcherItemVM :
    HostedViewModel<StationSwitcherItemVM.StationSwitcherListener>(),
    HostedViewModel.ViewModelHost<StationItemVM> {

    val stationItemVM by LazyViewModel(this, StationItemVM::class)

    private var station: Startup.Station? = null
    fun bindStation(item: Startup.Station) {
        this.station = item
        // Makes this item the child's host before the station is bound to the child.
        stationItemVM.setHost(this)
        stationItemVM.bindStation(item)
    }

    interface StationSwitcherListener : HostedViewModel.ViewModelHost<StationSwitcherItemVM> {
        fun onStationSelected(item: Startup.Station)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onStationClicked() {
        // With no station bound, the click is ignored.
        station?.let { if (it.loginStationVisibility == Startup.LoginFeatureVisibility.LOCKED && !LoginManager.isLoggedIn()) {
            LoginManager.startLogin()
        } else {
            host?.onStationSelected(it)
        } }
    }

}
