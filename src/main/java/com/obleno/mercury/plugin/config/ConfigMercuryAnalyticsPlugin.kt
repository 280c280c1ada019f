package com.obleno.mercury.plugin.config

import com.ad.core.module.ModuleLifecycleConfig

/** The Mercury analytics plugin's zc configuration. */
open class ConfigMercuryAnalyticsPlugin(override val enabled: Boolean = true) : ModuleLifecycleConfig
