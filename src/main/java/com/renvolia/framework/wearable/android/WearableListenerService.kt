/*
 * Open base for Play services wearable listener services. A capability change goes to the
 * superclass first and then to WearableAndroidManager, which keeps it in step with the watch's
 * capabilities. Data changes and messages are only logged.
 */
package com.renvolia.framework.wearable.android

import androidwear.WearableAndroidManager
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService as BaseWearableListenerService
import app.log.logVerbose

/**
 * Base class for wearable listener Android Services.
 */
open class WearableListenerService : BaseWearableListenerService() {

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        super.onCapabilityChanged(capabilityInfo)
        logVerbose("onCapabilityChanged : ${capabilityInfo.name}")
        WearableAndroidManager.onCapabilityChanged(capabilityInfo)
    }

    override fun onDataChanged(buff: DataEventBuffer) {
        buff.forEach { item ->
            logVerbose("onDataChanged $item")
        }
    }

    /**
     * Messages are logged and nothing else; a subclass must override this to act on them.
     */
    override fun onMessageReceived(ev: MessageEvent) {
        logVerbose("onMessageReceived $ev")
    }

}
