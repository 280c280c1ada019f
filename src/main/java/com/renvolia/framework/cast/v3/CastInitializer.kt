/*
 * Initializes CastManager with the application context when AndroidX App Startup runs, returning
 * the CastManager object itself; it declares no dependencies.
 */
package com.renvolia.framework.cast.v3

import android.content.Context
import androidx.startup.Initializer
import app.cast.CastManager

class CastInitializer : Initializer<CastManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): CastManager {
        CastManager.init(context.applicationContext)
        return CastManager
    }
}
