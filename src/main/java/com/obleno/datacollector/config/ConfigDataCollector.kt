package com.obleno.datacollector.config

import com.ad.core.module.ModuleLifecycleConfig

/** The data collector module's zc configuration. */
open class ConfigDataCollector(override val enabled: Boolean = true) : ModuleLifecycleConfig
