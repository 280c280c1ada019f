/*
 * Property delegate that resolves ConsentController through the ServiceProvider entry point on
 * every read, storing nothing; it throws IllegalStateException when AppBootstrap.context is null.
 */
package app.inject

import app.generated.AppBootstrap
import app.startup.consent.ConsentController
import dagger.hilt.android.EntryPointAccessors as EntryPointLookup
import kotlin.reflect.KProperty

/** Delegate that provides the [ConsentController] from the application's entry point. */
internal class ServiceDelegate {

    operator fun getValue(thisRef: Any?, property: KProperty<*>) : ConsentController {
        val applicationContext = AppBootstrap.context ?: throw IllegalStateException()
        val hiltEntryPoint = EntryPointLookup.fromApplication(applicationContext, ServiceProvider::class.java)
        return hiltEntryPoint.getConsentController()
    }
}
