/*
 * The lifecycle of a configurable module, generic over its config type C. configClass names C at
 * runtime so that a raw config object can be checked against it. initialize receives the checked
 * config and an optional completion callback. uninitialize and activityOnDestroy are the teardown
 * hooks.
 */
package com.ad.core.module

import kotlin.reflect.KClass

/**
 * A module that the SDK start registers (ModuleLifecycleManager.addModule) and starts with its
 * configuration [C] once the zc config is known.
 */
interface ModuleLifecycle<C : ModuleLifecycleConfig> {
    /** The module's key in the zc config's modules. */
    val moduleId: String

    val configClass: KClass<C>

    /** The given config when it is a [C], else the default one. */
    fun validatedConfiguration(config: Any): C

    fun defaultConfiguration(): C

    fun initialize(plugin: C, callback: (() -> Unit)?)

    /** Runs once [initialize] has called back: the module starts receiving ad managers here. */
    fun onInitializationFinish()

    fun uninitialize()

    fun activityOnDestroy()
}
