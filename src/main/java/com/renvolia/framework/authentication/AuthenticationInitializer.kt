/*
 * Initializes AuthConfigManager from AndroidX App Startup with the application context and returns
 * the AuthConfigManager object; the empty dependency list means it needs no other initializer
 * first.
 */
package com.renvolia.framework.authentication

import android.content.Context
import androidx.startup.Initializer
import auth.config.AuthConfigManager

class AuthenticationInitializer : Initializer<AuthConfigManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): AuthConfigManager {
        AuthConfigManager.init(context.applicationContext)
        return AuthConfigManager
    }
}
