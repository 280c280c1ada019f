/*
 * Sets the application context on ConfigManager through setContext during AndroidX App Startup and
 * returns the ConfigManager object, declaring no dependencies on other initializers.
 */
package com.renvolia.framework.authentication.ui

import android.content.Context
import androidx.startup.Initializer
import config.ConfigManager

class AuthenticationUIInitializer : Initializer<ConfigManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): ConfigManager {
        ConfigManager.setContext(context.applicationContext)
        return ConfigManager
    }
}
