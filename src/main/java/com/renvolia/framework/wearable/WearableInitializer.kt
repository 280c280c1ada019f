package com.renvolia.framework.wearable

import android.content.Context
import androidx.startup.Initializer
import androidwear.WearableAndroidManager
import app.wearable2.DefaultAppInitHandler
import app.wearable2.WearableConfig
import app.wearable2.WearableManager

/**
 * Startup initializer that gives WearableManager the application context; it depends on no other
 * initializer.
 */
class WearableInitializer : Initializer<WearableManager> {

    override fun create(context: Context): WearableManager {
        WearableManager.init(context.applicationContext)
        // Messages for the watch go out through the Wear OS provider.
        WearableManager.setConfig(WearableConfig(listOf(WearableAndroidManager), DefaultAppInitHandler(), null, null))
        return WearableManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
