/*
 * Saves the held station id as the default station each time it is invoked.
 */
package com.renvolia.templateapp.viewmodel.view.playbar

import app.station2.StationRepository

class ErrorLogAction(private val stationId: String) : () -> Unit {
    override fun invoke() {
        StationRepository.saveDefaultStation(stationId)
    }
}
