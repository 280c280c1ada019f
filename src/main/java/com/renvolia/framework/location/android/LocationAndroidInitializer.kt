/*
 * Internal androidx App Startup initializer that passes the application context to location4's
 * ContextHolder object, imported here as AndroidLocationContextHolder, and returns it.
 */
package com.renvolia.framework.location.android

import android.content.Context
import androidx.startup.Initializer
import location4.ContextHolder as AndroidLocationContextHolder

internal class LocationAndroidInitializer : Initializer<AndroidLocationContextHolder> {

    override fun create(context: Context): AndroidLocationContextHolder {
        return AndroidLocationContextHolder.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
