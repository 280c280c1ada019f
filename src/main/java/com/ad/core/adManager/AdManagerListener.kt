/*
 * Callbacks for an AdManager. Ordinary events arrive with the manager, and errors also carry the
 * affected ad, which may be null.
 */
package com.ad.core.adManager

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules

/**
 * Receives the events of a client-side ad manager, and its errors with the ad they concern.
 */
interface AdManagerListener {
    fun onEventReceived(adManager: AdManager, event: AdEvent)

    fun onEventErrorReceived(adManager: AdManager, ad: AdDataForModules?, error: Error)
}
