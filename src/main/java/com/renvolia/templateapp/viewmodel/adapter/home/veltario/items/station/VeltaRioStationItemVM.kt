/*
 * Wraps a station item view model for one station row and routes its clicks. bind stores the
 * layout type and station, makes this object the inner view model's host and hands it the station.
 * A click on a station that is locked behind login while the user is logged out only sets the
 * login loading flag to false. Any other click on a bound station passes it to the host.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM
import login.LoginManager

class VeltaRioStationItemVM : HostedViewModel<VeltaRioStationItemVM.StationListener>(),
    HostedViewModel.ViewModelHost<StationItemVM> {

    interface StationListener : ViewModelHost<VeltaRioStationItemVM> {
        fun onStationClicked(station: Startup.Station)
    }

    private var theme: Startup.LayoutType? = null
    private var station: Startup.Station? = null
    fun getStation() = station

    private val stationVM: Lazy<StationItemVM> = LazyViewModel(this, StationItemVM::class)
    fun getStationVM() = stationVM.value

    fun bind(theme: Startup.LayoutType, station: Startup.Station) {
        this.theme = theme
        this.station = station
        stationVM.value.host = this
        stationVM.value.bindStation(station)
    }

    fun handleStationClick() {
        station?.let {
            if (it.loginStationVisibility == Startup.LoginFeatureVisibility.LOCKED && !LoginManager.isLoggedIn()) {
                LoginManager.setLoading(false)
            } else {
                host?.onStationClicked(it)
            }
        }
    }
}
