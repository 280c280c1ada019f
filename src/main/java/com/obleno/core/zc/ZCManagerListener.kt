/*
 * Callback that receives each zc configuration together with how it arrived.
 */
package com.obleno.core.zc

import com.obleno.core.zc.model.ZCConfig

/** Told of each zc configuration the zc client receives. */
interface ZCManagerListener {
    fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType)
}
