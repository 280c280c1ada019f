/*
 * Service that hands clients the shared LocationManager2 object: binding calls its onServiceBound
 * with this service, keeps it as locationController and returns it as the binder. Bind and start
 * intents both go through handleIntent, and starts return START_NOT_STICKY, so a killed service is
 * not recreated.
 */
package com.renvolia.framework.location

import android.app.Service
import android.content.Intent
import android.os.IBinder
import location3.LocationManager2
import app.log.logVerbose

class LocationService : Service() {
    private var locationController: LocationManager2? = null

    override fun onBind(intent: Intent?): IBinder? {
        logVerbose("onServiceBound()")

        val res = LocationManager2.also { it.onServiceBound(this) }.also { locationController = it }
        handleIntent(intent)
        return res
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logVerbose("onStartCommand()")

        super.onStartCommand(intent, flags, startId)
        handleIntent(intent)
        return START_NOT_STICKY
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val action = intent.action
        logVerbose("action: $action")
        action?.let {
            when (it) {
                // Only this action is handled; before any bind, locationController is null and the
                // action does nothing.
                LocationService::class.java.name + ".action.REQUEST_LOCATION" -> {
                    locationController?.resumeRequest()
                }
                else -> {
                }
            }
        }
    }

    companion object

}
