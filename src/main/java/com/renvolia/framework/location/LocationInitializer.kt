package com.renvolia.framework.location

import android.content.Context
import androidx.startup.Initializer
import location3.LocationManager2

class LocationInitializer : Initializer<LocationManager2> {

    /**
     * Initialises the manager with the application context and returns that same object to App
     * Startup.
     */
    override fun create(context: Context): LocationManager2 {
        return LocationManager2.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
