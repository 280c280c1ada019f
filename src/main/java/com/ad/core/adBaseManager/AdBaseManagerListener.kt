/*
 * Both callbacks pass the manager itself, so one listener can serve several managers.
 */
package com.ad.core.adBaseManager

/**
 * Receives the events of an ad manager: each ad event, and each error with the event it came with.
 */
interface AdBaseManagerListener {
    fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent)

    fun onEventErrorReceived(adBaseManager: AdBaseManager, event: AdEvent, error: Error)
}
