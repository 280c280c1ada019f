/*
 * Used by AndroidX App Startup: create() gives StationManager the application context rather than
 * the one passed in, returns it, and depends on no other initializer.
 */
package com.renvolia.templateapp.core

import android.content.Context
import androidx.startup.Initializer
import app.core.internal.StationManager

class TemplateAppCoreInitializer : Initializer<StationManager> {
    override fun create(context: Context): StationManager {
        return StationManager.apply {
            setContext(context.applicationContext)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
