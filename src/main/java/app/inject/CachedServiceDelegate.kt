/*
 * Property delegate that looks up StartupPageFlowState through the ServiceProvider Hilt entry
 * point on the first read and returns the stored instance afterwards. Every read first requires
 * AppBootstrap.context to be set and throws IllegalStateException otherwise, even once a value is
 * cached.
 */
package app.inject

import app.generated.AppBootstrap
import app.startup.StartupPageFlowState
import dagger.hilt.android.EntryPointAccessors as EntryPointLookup
import kotlin.reflect.KProperty

/** Delegate that provides the [StartupPageFlowState], keeping it after the first lookup. */
internal class CachedServiceDelegate {

    private var cachedService: StartupPageFlowState? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>) : StartupPageFlowState {
        val applicationContext = AppBootstrap.context ?: throw IllegalStateException()
        val currentService = cachedService
        return if (currentService != null) {
            currentService
        } else {
            val hiltEntryPoint = EntryPointLookup.fromApplication(applicationContext, ServiceProvider::class.java)
            val newService = hiltEntryPoint.getStore()
            cachedService = newService
            newService
        }
    }
}
