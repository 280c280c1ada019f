/*
 * Android service whose binding passes the service to WearableManager.onServiceBound and returns
 * WearableManager as the binder. A plain start only logs and returns START_NOT_STICKY, so the
 * system will not recreate a killed instance.
 */
package com.renvolia.framework.wearable

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.log.logVerbose
import app.wearable2.WearableManager

class WearableService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        logVerbose("onServiceBound()")
        WearableManager.onServiceBound(this)
        return WearableManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logVerbose("onStartCommand()")
        super.onStartCommand(intent, flags, startId)

        return START_NOT_STICKY
    }

}
