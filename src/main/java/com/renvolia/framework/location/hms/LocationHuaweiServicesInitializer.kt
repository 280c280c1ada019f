/*
 * Initializes, through androidx App Startup, the same app.lifecycle3.LocationContextHolder object
 * the Google services initializer uses, here under the alias HuaweiLocationContextHolder, with the
 * application context.
 */
package com.renvolia.framework.location.hms

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle3.LocationContextHolder as HuaweiLocationContextHolder

class LocationHuaweiServicesInitializer : Initializer<HuaweiLocationContextHolder> {

    override fun create(context: Context): HuaweiLocationContextHolder {
        return HuaweiLocationContextHolder.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
