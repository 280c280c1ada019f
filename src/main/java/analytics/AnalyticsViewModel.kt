/*
 * Forwards station selection to the screen attached as its host, and keeps that host only when it
 * implements Listener. attach and setHost do the same thing, and onCleared drops the reference.
 */
package analytics

import app.livedata.BaseViewModel
import app.livedata.HostedViewModel

/**
 * Child view model of the screens' view models: while a screen's view model lives it holds the
 * screen, when that screen selects stations, so that stations asked for by id reach it.
 */
class AnalyticsViewModel : BaseViewModel() {

    interface Listener {
        fun selectStationById(stationId: String)
    }

    private var listener: Listener? = null

    fun attach(host: HostedViewModel.ViewModelHost<*>?) {
        // A host that is null or is not a Listener clears any earlier listener, so selections are
        // dropped until a matching host attaches.
        listener = host as? Listener
    }

    fun setHost(host: HostedViewModel.ViewModelHost<*>?) = attach(host)

    /** Asks the attached screen to select the station; nothing happens while none is attached. */
    fun selectStationById(stationId: String) {
        listener?.selectStationById(stationId)
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
