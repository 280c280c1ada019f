/*
 * App Startup initializer with no dependencies; it sets up AppContext with the application context
 * and returns that object.
 */
package com.renvolia.framework.utils

import android.content.Context
import androidx.startup.Initializer
import app.logging.AppContext

class UtilsInitializer : Initializer<AppContext> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): AppContext {
        AppContext.init(context.applicationContext)
        return AppContext
    }

}
