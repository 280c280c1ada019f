package com.renvolia.framework.wearable

import android.content.Context
import androidx.startup.Initializer
import androidwear.WearableAndroidManager
import app.generated.AppBootstrap
import app.wearable.api.AppInitHandler
import app.wearable2.WearableConfig
import app.wearable2.WearableManager

/**
 * Startup initializer that gives WearableManager the application context; it depends on no other
 * initializer.
 */
class WearableInitializer : Initializer<WearableManager> {

    override fun create(context: Context): WearableManager {
        WearableManager.init(context.applicationContext)
        // Messages for the watch go out through the Wear OS provider; the watch's are handled once
        // the app has started (the framework's DefaultAppInitHandler never is ready).
        WearableManager.setConfig(WearableConfig(listOf(WearableAndroidManager), AppStarted, null, null))
        return WearableManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}

/** Ready once the app's start has finished. */
private object AppStarted : AppInitHandler {
    override fun isReady() = AppBootstrap.state?.isInitialised() == true

    override fun whenReady(listener: (Boolean) -> Unit) = listener(isReady())
}
