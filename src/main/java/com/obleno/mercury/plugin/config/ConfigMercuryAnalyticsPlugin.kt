package com.obleno.mercury.plugin.config

import com.ad.core.module.ModuleLifecycleConfig

/**
 * The Mercury analytics plugin's zc configuration: where the events are posted (none unless the zc
 * configuration names it) and how many stored events start an upload.
 */
open class ConfigMercuryAnalyticsPlugin(
    override val enabled: Boolean = true,
    val mercuryEndpoint: String = "",
    val eventBatchSize: Int = 10,
) : ModuleLifecycleConfig
