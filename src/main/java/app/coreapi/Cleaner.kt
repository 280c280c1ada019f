/*
 * Defines the contract between the app and its startup core: a single initialise call with
 * settings and a status listener, two read-only states to check afterwards, and a hook for when
 * the task is removed.
 */
package app.coreapi

import app.cast2.InitStatusListener
import app.config.ConfigLookup

/**
 * The core that starts the app from its [CoreSettings] (see app.core2.GpCleaner): it loads the
 * config feed, applies its blocking rules and reports the outcome to the listener.
 */
interface Cleaner<Settings : CoreSettings> {
    /** True once the config feed has been processed, blocked or not. */
    val isDisabled: Boolean

    /** The last config feed that was loaded, null before the first load. */
    val feedConfig: ConfigLookup?

    fun initialise(coreConfig: Settings, startupCallback: InitStatusListener)

    fun onTaskRemoved()
}
