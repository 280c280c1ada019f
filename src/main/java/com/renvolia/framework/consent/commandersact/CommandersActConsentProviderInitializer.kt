/*
 * Lets App Startup attach the application context to the imported consent provider object and
 * return it, so later lookups receive that one attached instance; no dependencies.
 */
package com.renvolia.framework.consent.commandersact

import android.content.Context
import androidx.startup.Initializer
import consent.CommandersActConsentProvider

internal class CommandersActConsentProviderInitializer : Initializer<CommandersActConsentProvider> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): CommandersActConsentProvider =
        CommandersActConsentProvider.apply { attach(context.applicationContext) }

}
