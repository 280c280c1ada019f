/*
 * List row model for a station. It wraps a StationItemVM and acts as that model's host. A click
 * opens the station through the StationListItemView host unless the station requires login and the
 * user is logged out.
 */
package com.renvolia.templateapp.viewmodel.adapter.stations

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.Station
import login.LoginManager

class StationListItemVM : HostedViewModel<StationListItemVM.StationListItemView>(),
    HostedViewModel.ViewModelHost<StationListItemVM> {

    val stationItemVM: StationItemVM by LazyViewModel(this, StationItemVM::class)
    private var station: Station? = null

    override fun onCleared() {
        super.onCleared()
    }

    fun bind(item: Station) {
        station = item
        // The row makes itself the nested model's host before bindStation runs.
        stationItemVM.setHost(this)
        stationItemVM.bindStation(item)
    }

    fun onItemClicked() {
        station?.let {
            // A locked station clicked while logged out only calls LoginManager.setLoading(false),
            // and openStation is not called.
            if (it.loginStationVisibility == Startup.LoginFeatureVisibility.LOCKED && !LoginManager.isLoggedIn()) {
                LoginManager.setLoading(false)
                return
            }
            getHost()?.openStation(it)
        }
    }

    interface StationListItemView : HostedViewModel.ViewModelHost<StationListItemVM> {
        fun openStation(station: Station)
    }

}
