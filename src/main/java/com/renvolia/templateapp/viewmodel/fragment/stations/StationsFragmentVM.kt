/*
 * Publishes the stations list shown on the stations page, taken from search results when the
 * stations search category is active and otherwise from all stations filtered by login. start
 * creates the list LiveData and registers a forever observer on the login state, which reloads the
 * list on each change. onCleared removes that observer. Station clicks navigate to STATION_CHANGE
 * with the clicked station's id.
 */
package com.renvolia.templateapp.viewmodel.fragment.stations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.adapters.StationsCallback
import app.core.internal.StationManager
import disposable.Disposable
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.search.SearchRepo
import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.startup.Startup.Station
import com.renvolia.templateapp.core.styles.Styles
import login.LoginManager

class StationsFragmentVM : HostedViewModel<StationsFragmentVM.StationsView>() {

    interface StationsView : HostedViewModel.ViewModelHost<StationsFragmentVM>

    private var navigator: PageNavigator2? = null
    /**
     * Latest disposer handed over by the adapter; onActivated disposes it.
     */
    private var disposer: Disposable? = null

    lateinit var style: Styles.Style

    /**
     * Null until start creates it.
     */
    var stations: MutableLiveData<List<Station>>? = null; private set
    var stationListener: StationsCallback? = object : StationsCallback {
        override fun addDisposable(disposer: Disposable) {
            this@StationsFragmentVM.disposer = disposer
        }

        override fun onStationClick(station: Station, provider: TransitionProvider) {
            // The station id is the page content, and the provider supplies the shared-element
            // transition.
            navigator?.handlePage(
                Page.STATION_CHANGE,
                content = station.stationId,
                transitionPairProvider = provider
            )
        }
    }

    /**
     * Kept so onCleared removes the observer from the same LiveData it was added to.
     */
    private var loginState: MutableLiveData<Boolean>? = null
    private lateinit var loggedInObserver: Observer<Boolean>

    // Uses the search results when the stations category is active, otherwise all stations
    private fun loadStations(): List<Station> {
        val search = SearchRepo
        return if (search.currentCategory == SearchRepo.SearchCategory.STATIONS) {
            // Both branches pass the current login status, so the list is filtered by login in
            // either case.
            search.getStations(LoginManager.isLoggedIn())
        } else {
            StationManager.filterStationsByLogin(LoginManager.isLoggedIn())
        }
    }

    /**
     * On activation the adapter's disposer is released; the click listener stays, so clicks on
     * the list of a view made again still navigate.
     */
    override fun onActivated() {
        super.onActivated()
        disposer?.dispose()
    }

    private fun onLoggedInChanged(loggedIn: Boolean) {
        // The existing LiveData is updated, so views already observing stations see the change.
        stations?.value = loadStations()
    }

    override fun onCleared() {
        super.onCleared()
        navigator = null
        // If start never ran, loginState is null and the safe call skips evaluating its argument,
        // so the unset lateinit observer is never read.
        loginState?.removeObserver(loggedInObserver)
    }

    fun start(navigator: PageNavigator2?) {
        this.navigator = navigator
        navigator?.setPageAndNotifyListeners(
            Page.STATIONS,
            StationManager.getFeaturesOfType(FeatureType.STATIONS).firstOrNull()
        )
        // The list is loaded once here; later updates go through the login observer.
        stations = MutableLiveData(loadStations())
        loggedInObserver = Observer<Boolean> { loggedIn ->
            onLoggedInChanged(loggedIn)
        }
        loginState = LoginManager.loginState2.also {
            // observeForever has no lifecycle owner, so the removal in onCleared is the only
            // unregistering; if the LiveData already holds a value, the observer receives it right
            // away and the list loads again.
            it.observeForever(loggedInObserver)
        }
        // Called after the stations LiveData and the login observer are in place.
        host?.onViewModelBound(this)
    }

}
