/*
 * Holds the state of one station switch across two calls. startStation records the target and the
 * play-bar flag and binds the host, and loadStation then runs the switch at most once per view
 * model. The switch's completion is posted through a main-looper Handler, so the host hears it on
 * the main thread with the flag that startStation stored.
 */
package com.renvolia.templateapp.viewmodel.activity.ellarex

import android.os.Handler
import android.os.Looper
import app.core.internal.StationManager
import app.ellarex.DefaultEllaRexBehaviour
import app.generated.AppBootstrap
import app.livedata.HostedViewModel
import app.theme.ColorCode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles

/**
 * The station-switch screen: shows the logo of the station being switched to, switches the app's
 * content to it (DefaultEllaRexBehaviour, with the start's settings) and then hands over to home.
 * Call startStation once the host is set, then loadStation.
 */
class EllaRexActivityVM : HostedViewModel<EllaRexActivityVM.EllaRexView>() {

    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    /** The station being switched to; null until startStation finds it. */
    var station: Startup.Station? = null
        private set

    private var openPlayBar = false
    private var switching = false
    private val handler = Handler(Looper.getMainLooper())

    interface EllaRexView : HostedViewModel.ViewModelHost<EllaRexActivityVM> {
        /** The switch is done; [playIsPlaying] says whether home opens with the play bar. */
        fun onPlayStateChanged(playIsPlaying: Boolean)
    }

    fun startStation(stationId: String?, openPlayBar: Boolean) {
        this.openPlayBar = openPlayBar
        // An unknown or null id leaves station null, and the host is still bound.
        station = stationId?.let { StationManager.getStationById(it) }
        host?.onViewModelBound(this)
    }

    /**
     * Switches to the station once, however often the screen's transition asks; the host hears
     * the outcome on the main thread. Without a station id there is nothing to switch.
     */
    fun loadStation(stationId: String?) {
        // switching is never reset, so later calls return here even after the switch has finished.
        if (stationId == null || switching) return
        switching = true
        DefaultEllaRexBehaviour(AppBootstrap.state?.preferences).switchStationTo(stationId) {
            handler.post { host?.onPlayStateChanged(openPlayBar) }
        }
    }
}
