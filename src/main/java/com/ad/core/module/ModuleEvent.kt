/*
 * ad, extraAdData and error are nullable, so an event may name no ad and carry no extra data or
 * error.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdEvent

/**
 * An event of an ad manager as a module receives it: its type, the manager, the ad and any extra
 * data or error.
 */
interface ModuleEvent {
    val type: AdEvent.Type
    val adBaseManagerForModules: AdBaseManagerForModules
    val ad: AdDataForModules?
    val extraAdData: Map<String, Any>?
    val error: Error?
}
