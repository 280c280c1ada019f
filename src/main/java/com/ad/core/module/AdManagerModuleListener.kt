/*
 * Only onModuleEventReceived must be implemented; the ad event and error callbacks default to
 * doing nothing.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdEvent

/**
 * Receives what an ad manager tells its modules: ad events, errors and module events.
 */
interface AdManagerModuleListener {
    fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent) {}

    fun onEventErrorReceived(adBaseManager: AdBaseManager, event: AdEvent, error: Error) {}

    fun onModuleEventReceived(adBaseManager: AdBaseManagerForModules, event: ModuleEvent)
}
