/*
 * A callable action that, when invoked, stores the given station as the default through
 * StationRepository.
 */
package com.renvolia.templateapp.viewmodel.view

import app.station2.StationRepository

class SaveDefaultStation(
    private val station: String
) : () -> Unit {

    override fun invoke() {
        StationRepository.saveDefaultStation(station)
    }

}
