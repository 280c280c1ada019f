package analytics

import app.livedata.BaseViewModel

/**
 * Child view model of the screens' view models: it holds the screen that selects the stations
 * asked for by id while the screen's view model lives.
 */
class AnalyticsViewModel : BaseViewModel() {

    interface Listener {
        fun selectStationById(stationId: String)
    }

    private var listener: Listener? = null

    fun attach(host: Listener?) {
        listener = host
    }

    fun setHost(host: Listener?) = attach(host)

    /** Asks the attached screen to select the station; nothing happens while none is attached. */
    fun selectStationById(stationId: String) {
        listener?.selectStationById(stationId)
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
