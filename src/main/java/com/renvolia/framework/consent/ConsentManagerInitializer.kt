/*
 * Lets App Startup initialize the imported ConsentManager singleton with the application context
 * and return it, with no initializers required beforehand.
 */
package com.renvolia.framework.consent

import android.content.Context
import androidx.startup.Initializer
import app.consent.ConsentManager

internal class ConsentManagerInitializer : Initializer<ConsentManager> {

    override fun create(context: Context): ConsentManager =
        ConsentManager.apply { initialize(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
