/*
 * Model for one station tile. bindStation records the station, marks it as selected when its id
 * matches StationManager's current station, and derives a switcher logo number. It then observes
 * LoginManager.loginState2 without a lifecycle, so locked is recomputed whenever the login state
 * changes. onCleared removes that observer from the same LiveData it was added to.
 */
package com.renvolia.templateapp.viewmodel.adapter.stations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.theme.ColorCode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.Station
import com.renvolia.templateapp.core.styles.Styles
import login.LoginManager
import station.images.StationSwitcherLogoKey

class StationItemVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    lateinit var style: Styles.Style

    /**
     * Kept so onCleared can detach loginObserver from the exact LiveData that bindStation
     * subscribed to.
     */
    private var loggedInLive: MutableLiveData<Boolean>? = null
    /**
     * True only for a station whose visibility is LOCKED while no user is logged in.
     */
    val locked = MutableLiveData<Boolean>()
    /** Whether the bound station is the one playing now (the tile and switcher row show it as picked). */
    @get:JvmName("getIsSelected")
    val isSelected = MutableLiveData(false)

    lateinit var primaryColor: ColorCode

    var station: Station? = null
        private set
    var stationNumber: Int? = null
        private set

    override fun onCleared() {
        super.onCleared()
        loggedInLive?.removeObserver(loginObserver)
    }

    fun bindStation(item: Station) {
        station = item
        // A null id is never selected, even when the current station's id is also null.
        isSelected.value = item.stationId != null && item.stationId == StationManager.currentStation?.stationId
        // Stays null when the station has no id.
        stationNumber = item.stationId?.let { StationSwitcherLogoKey(it).build() }
        val lvd = LoginManager.loginState2
        // observeForever is not tied to a lifecycle, so the observer remains until onCleared
        // removes it.
        lvd.observeForever(loginObserver)
        loggedInLive = lvd
        // Sets locked from the current login state right away, before any change arrives through
        // loginObserver.
        locked.postValue(station?.loginStationVisibility == Startup.LoginFeatureVisibility.LOCKED && !LoginManager.isLoggedIn())

    }

    // A login-only station stays locked until the user is logged in.
    private val loginObserver = Observer<Boolean> { isLoggedIn ->
        locked.postValue(station?.loginStationVisibility == Startup.LoginFeatureVisibility.LOCKED && !isLoggedIn)
    }
}
