/*
 * Declares a status listener whose statuses are the possible outcomes of initialisation, from
 * missing network or config through success to timeout or unexpected error.
 */
package app.cast2

import app.listener.StatusListener

interface InitStatusListener : StatusListener<InitStatusListener.InitStatus> {

    enum class InitStatus {
        STATUS_NO_NETWORK,
        STATUS_NO_STATIONS,
        STATUS_NO_CONFIG,
        STATUS_OTA_UPDATE_AVAILABLE,
        STATUS_FORCE_UPDATE,
        STATUS_DISABLED,
        STATUS_INITIALISED,
        ALREADY_INITIALISED,
        STATUS_TIMEOUT,
        STATUS_UNEXPECTED_ERROR
    }

    override fun onStatusChanged(status: InitStatus)
}
