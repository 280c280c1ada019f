/*
 * Receives a chosen station with the transition used to open it.
 */
package app.drawer.stationswitcher

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup

interface StationClickListener {
    fun openStation(station: Startup.Station, transitionProvider: TransitionProvider)
}
