/*
 * Declares the on/off flag that every module configuration type must expose.
 */
package com.ad.core.module

/**
 * The configuration of an SDK module, as the zc config file gives it under the module's id; a
 * module that is not enabled is not started.
 */
interface ModuleLifecycleConfig {
    val enabled: Boolean
}
