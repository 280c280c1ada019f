/*
 * The configuration the module is given. Each endpoint carries its own enabled flag and body
 * format, next to the module-wide enabled flag.
 */
package com.obleno.datacollector.config

import com.ad.core.module.ModuleLifecycleConfig

/**
 * The data collector module's zc configuration: the collector server's base URL (none: nothing
 * is sent) and its endpoints.
 */
open class ConfigDataCollector(
    override val enabled: Boolean = true,
    val baseURL: String? = null,
    val endpoints: Endpoints = Endpoints()
) : ModuleLifecycleConfig {

    /**
     * Groups the three endpoint configurations, each of which defaults to enabled with JSON.
     */
    class Endpoints(
        val polling: ConfigPolling = ConfigPolling(),
        val profile: ConfigProfile = ConfigProfile(),
        val selfDeclared: ConfigSelfDeclared = ConfigSelfDeclared()
    )
}
