/*
 * Initializes SettingsStore through AndroidX App Startup, passing the application context, then
 * returns the SettingsStore object itself; it declares no dependencies.
 */
package com.renvolia.framework.apprate

import android.content.Context
import androidx.startup.Initializer
import app.rate.SettingsStore

class AppRateInitializer : Initializer<SettingsStore> {
    override fun create(context: Context): SettingsStore {
        SettingsStore.init(context.applicationContext)
        return SettingsStore
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
