/*
 * App Startup hook that initialises WearableAndroidManager with the application context and
 * returns it; WearableInitializer names this same object as its watch message provider.
 */
package com.renvolia.framework.wearable.android

import android.content.Context
import androidwear.WearableAndroidManager
import androidx.startup.Initializer

class WearableAndroidInitializer : Initializer<WearableAndroidManager> {

    override fun create(context: Context): WearableAndroidManager {
        WearableAndroidManager.init(context.applicationContext)
        return WearableAndroidManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
