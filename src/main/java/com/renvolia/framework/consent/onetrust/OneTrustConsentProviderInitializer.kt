/*
 * Under App Startup, passes the received context to the imported consent manager's attachContext
 * and returns that manager; the initializer lists no dependencies to run first.
 */
package com.renvolia.framework.consent.onetrust

import android.content.Context
import androidx.startup.Initializer
import sdk.onetrust.OneTrustConsentManager

internal class OneTrustConsentProviderInitializer : Initializer<OneTrustConsentManager> {

    override fun create(context: Context): OneTrustConsentManager =
        OneTrustConsentManager.apply { attachContext(context) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
