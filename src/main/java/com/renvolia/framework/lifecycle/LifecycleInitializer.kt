/*
 * An androidx App Startup initializer that passes the application context to
 * ApplicationContextHolder's init and returns that object, needing no other initializer first.
 */
package com.renvolia.framework.lifecycle

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle2.ApplicationContextHolder

class LifecycleInitializer : Initializer<ApplicationContextHolder> {

    override fun create(context: Context): ApplicationContextHolder {
        return ApplicationContextHolder.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
