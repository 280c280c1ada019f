/*
 * Attaches the application context to the imported consent manager singleton when App Startup runs
 * this initializer, which has no dependencies and returns that singleton.
 */
package com.renvolia.framework.consent.didomi

import android.content.Context
import androidx.startup.Initializer
import consent2.DidomiConsentManager

internal class DidomiConsentProviderInitializer : Initializer<DidomiConsentManager> {

    override fun create(context: Context): DidomiConsentManager =
        DidomiConsentManager.apply { attachContext(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
