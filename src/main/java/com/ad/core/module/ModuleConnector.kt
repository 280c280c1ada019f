/*
 * Each manager arrives wrapped as AdBaseManagerForModules, the module-facing view of it.
 */
package com.ad.core.module

/**
 * A module of the SDK: told of each ad manager that is created and of each of its module events.
 */
interface ModuleConnector {
    fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules)

    fun onEventReceived(event: ModuleEvent)
}
