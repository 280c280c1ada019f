/*
 * Connects the auto media service to app startup. It reports initialisation from the bootstrap
 * state and, when asked to initialise, starts the SDK and signals readiness.
 */
package com.renvolia.templateapp.service

import app.elrivia.ElriViaService
import app.automedia.AutoMediaLibrary
import app.generated.AppBootstrap
import app.core2.GpCleaner as AppCleaner
import app.log.LogUtils
import app.player2.PlayerManager
import app.startup.StartupHelper
import app.cast2.InitStatusListener.InitStatus as StatusValues

class AndroidAutoService : ElriViaService() {

    override fun isAppInitialised(): Boolean {
        // A missing bootstrap state counts as not initialised.
        return AppBootstrap.state?.isInitialised() ?: false
    }

    override fun initialiseApp() {
        LogUtils.logVerbose(this, "initialiseApp()")

        AutoMediaLibrary.setAutoConnected(true)

        AppBootstrap.state?.startSdk(object : StartupHelper.StartupCallback {
            override fun onStatusChanged(status: StatusValues) {
                // The connected flag is true only while startup runs and is cleared on any status.
                // Only STATUS_INITIALISED, not ALREADY_INITIALISED, calls notifyAppReady.
                AutoMediaLibrary.setAutoConnected(false)

                if (status == StatusValues.STATUS_INITIALISED) {
                    notifyAppReady()
                }
            }
        }, AppCleaner, PlayerManager)
    }

    override fun isAutoConnected(): Boolean {
        return AutoMediaLibrary.isAutoConnected()
    }

}
