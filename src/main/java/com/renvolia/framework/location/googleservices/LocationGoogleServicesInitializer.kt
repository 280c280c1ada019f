/*
 * An androidx App Startup initializer giving the application context to LocationContextHolder's
 * init and returning that object, with no other initializer required first.
 */
package com.renvolia.framework.location.googleservices

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle3.LocationContextHolder

class LocationGoogleServicesInitializer : Initializer<LocationContextHolder> {

    override fun create(context: Context): LocationContextHolder {
        return LocationContextHolder.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
