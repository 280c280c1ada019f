/*
 * Initializes the imported consent manager object with the application context under App Startup
 * and hands back that same object, depending on no other initializer.
 */
package com.renvolia.framework.consent.google.ump

import android.content.Context
import androidx.startup.Initializer
import consent3.ConsentManager

internal class GoogleUMPConsentProviderInitializer : Initializer<ConsentManager> {

    override fun create(context: Context): ConsentManager =
        ConsentManager.apply { initialize(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
