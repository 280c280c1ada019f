package com.renvolia.framework.wearable

import android.content.Context
import androidx.startup.Initializer
import app.wearable2.WearableManager

/**
 * Startup initializer that gives WearableManager the application context; it depends on no other
 * initializer.
 */
class WearableInitializer : Initializer<WearableManager> {

    override fun create(context: Context): WearableManager {
        WearableManager.init(context.applicationContext)
        return WearableManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
