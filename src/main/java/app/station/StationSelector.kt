package app.station

import analytics.AnalyticsViewModel
import app.core.internal.StationManager
import com.renvolia.templateapp.core.startup.Startup

/**
 * A class capable of selecting a station
 */
interface StationSelector: AnalyticsViewModel.Listener {
    /**
     * Selects the given station
     * @param station the station in question
     */
    fun selectStation(station: Startup.Station)

    /**
     * Selects a station by its id, if such a station exists
     * @param stationId the station id
     */
    override fun selectStationById(stationId: String) {
        // An unknown id is ignored silently; selectStation is called only when StationManager
        // finds a matching station.
        StationManager.getStationById(stationId)?.let {
            selectStation(it)
        }
    }
}
