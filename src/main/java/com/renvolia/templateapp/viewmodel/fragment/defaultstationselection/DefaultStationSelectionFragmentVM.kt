/*
 * initialize records whether this is onboarding, keeps only the stations that StationManager
 * allows for the current login state, sets isEmpty and binds the host. A tap runs through
 * stationsCallback in one pass: it turns loading on, saves the default, switches station only
 * during onboarding, turns loading off, then closes the screen or finishes. The onBoarding flag
 * stored in initialize steers both the switch and the host call that ends the screen.
 */
package com.renvolia.templateapp.viewmodel.fragment.defaultstationselection

import androidx.lifecycle.MutableLiveData
import app.binding.adapters.StationsCallback
import app.core.internal.StationManager
import app.ellarex.DefaultEllaRexBehaviour
import app.generated.AppBootstrap
import app.livedata.HostedViewModel
import app.shell.TransitionProvider
import app.station2.StationRepository
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import login.LoginManager

/**
 * The default-station picker: the stations grid; the tapped station becomes the user's default
 * station (on the start also the current one), then the screen closes (onboarding goes on with the
 * startup flow).
 */
class DefaultStationSelectionFragmentVM :
    HostedViewModel<DefaultStationSelectionFragmentVM.DefaultStationSelectionFragmentView>() {

    interface DefaultStationSelectionFragmentView : HostedViewModel.ViewModelHost<DefaultStationSelectionFragmentVM> {
        fun setLoading(loading: Boolean)
        fun closeScreen()
        fun finish()
    }

    lateinit var style: Styles.Style

    private var disposable: Disposable? = null
    private var onBoarding = false

    /**
     * Without the JvmName, the getter of a property named isEmpty would be isEmpty(); Java callers
     * and bindings see getIsEmpty instead.
     */
    @get:JvmName("getIsEmpty")
    val isEmpty = MutableLiveData(false)

    var stations: List<Startup.Station> = emptyList()
        private set

    val stationsCallback: StationsCallback = object : StationsCallback {
        override fun onStationClick(station: Startup.Station, transition: TransitionProvider) {
            host?.setLoading(true)
            StationRepository.saveDefaultStation(station.stationId)
            // On the start the pick is the station home opens on (later starts open on it too).
            if (onBoarding) station.stationId?.takeIf { !StationManager.isCurrentStation(it) }
                ?.let { DefaultEllaRexBehaviour(AppBootstrap.state?.preferences).switchStationTo(it, null) }
            // Loading is turned off as soon as the call above returns, because switchStationTo
            // gets no completion and nothing here waits for it. The switch is skipped when the
            // pick has a null id or is already the current station.
            host?.setLoading(false)
            if (onBoarding) host?.closeScreen() else host?.finish()
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    fun initialize(onBoarding: Boolean) {
        this.onBoarding = onBoarding
        stations = StationManager.filterStationsByLogin(LoginManager.isLoggedIn())
        isEmpty.value = stations.isEmpty()
        host?.onViewModelBound(this)
    }
}
