package com.obleno.cylalix.plugin.config

import com.ad.core.module.ModuleLifecycleConfig

/** The Cylalix (OMID measurement) plugin's zc configuration. */
class ConfigCylalixPlugin(override val enabled: Boolean = true) : ModuleLifecycleConfig
