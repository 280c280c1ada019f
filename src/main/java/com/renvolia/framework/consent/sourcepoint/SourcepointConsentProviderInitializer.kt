/*
 * Attaches the application context to the imported consent manager, aliased
 * SourcepointConsentManager here, when App Startup calls create, returning that object and
 * declaring no prerequisite initializers.
 */
package com.renvolia.framework.consent.sourcepoint

import android.content.Context
import androidx.startup.Initializer
import consent5.ConsentManager as SourcepointConsentManager

internal class SourcepointConsentProviderInitializer : Initializer<SourcepointConsentManager> {

    override fun create(context: Context): SourcepointConsentManager =
        SourcepointConsentManager.apply { attachContext(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
