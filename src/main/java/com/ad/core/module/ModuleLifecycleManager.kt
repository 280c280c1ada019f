/*
 * Keeps a thread-safe, duplicate-free list of lifecycle modules. On each initializeEnabledModules
 * pass, it asks the caller for each module's configuration and lets the module validate it. It
 * then starts or stops the module depending on the validated flag.
 */
package com.ad.core.module

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The modules of the SDK start: each is added once, and started when its configuration is
 * enabled; a module whose configuration is disabled is stopped.
 */
object ModuleLifecycleManager {

    private val modules = CopyOnWriteArrayList<ModuleLifecycle<*>>()

    fun addModule(module: ModuleLifecycle<*>) {
        modules.addIfAbsent(module)
    }

    /** [configFor] gives each module its configuration (the zc entry or the module's default). */
    fun initializeEnabledModules(configFor: (ModuleLifecycle<*>) -> ModuleLifecycleConfig) {
        modules.forEach { initialize(it, configFor(it)) }
    }

    private fun <C : ModuleLifecycleConfig> initialize(module: ModuleLifecycle<C>, config: ModuleLifecycleConfig) {
        // The enabled check reads the module's validated configuration, not the raw one passed in.
        val validated = module.validatedConfiguration(config)
        if (validated.enabled) {
            module.initialize(validated) { module.onInitializationFinish() }
        } else {
            module.uninitialize()
        }
    }
}
