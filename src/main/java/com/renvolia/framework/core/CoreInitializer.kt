/*
 * Runs at App Startup to call init on the CoreManager singleton with the application context and
 * returns it; it declares no dependencies.
 */
package com.renvolia.framework.core

import android.content.Context
import androidx.startup.Initializer
import app.core2.GpCleaner as CoreManager

class CoreInitializer : Initializer<CoreManager> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): CoreManager =
        CoreManager.apply { init(context.applicationContext) }

}
