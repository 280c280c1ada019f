/*
 * App Startup hook that initialises WidgetUpdater, imported here as WidgetsManager, with the
 * application context and returns it. It declares no prerequisite initializers.
 */
package com.renvolia.framework.widgets

import android.content.Context
import androidx.startup.Initializer
import app.resources3.WidgetUpdater as WidgetsManager

class WidgetsInitializer : Initializer<WidgetsManager> {

    override fun create(context: Context): WidgetsManager {
        WidgetsManager.init(context.applicationContext)
        return WidgetsManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
