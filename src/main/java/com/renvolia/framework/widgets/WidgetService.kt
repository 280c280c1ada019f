package com.renvolia.framework.widgets

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.resources3.WidgetUpdater as WidgetsManager
import app.log.logVerbose

/**
 * Android bound service that notifies the WidgetsManager when bound and returns it as the binder.
 */
class WidgetService : Service() {

    /**
     * Binding registers this service with WidgetsManager and returns the manager as the binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        logVerbose("onServiceBound()")
        WidgetsManager.attachService(this)
        return WidgetsManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logVerbose("onStartCommand()")
        super.onStartCommand(intent, flags, startId)

        // The service is not restarted after the process is killed; clients must rebind.
        return START_NOT_STICKY
    }

}
