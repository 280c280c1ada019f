package com.renvolia.framework.location

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle2.AppLifecycleManager
import app.lifecycle3.LifecycleHolder
import app.lifecycle3.LocationProvider
import location3.LocationConfig
import location3.LocationManager2
import location4.LocationFetcher

class LocationInitializer : Initializer<LocationManager2> {

    /**
     * Initialises the manager with the application context and returns that same object to App
     * Startup.
     */
    override fun create(context: Context): LocationManager2 {
        return LocationManager2.also {
            it.init(context.applicationContext)
            // Permission is asked for on the app's current activity; Google services locate first,
            // the platform's location manager where they cannot.
            it.setConfig(LocationConfig(AppLifecycleManager, listOf(
                LocationProvider(LifecycleHolder(AppLifecycleManager)),
                LocationFetcher(location4.LocationConfig(AppLifecycleManager)))))
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
