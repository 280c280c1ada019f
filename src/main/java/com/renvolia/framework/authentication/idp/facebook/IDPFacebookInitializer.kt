/*
 * During AndroidX App Startup, passes the application context to AppLifecycle.init and returns the
 * AppLifecycle object as this initializer's result, with no dependencies.
 */
package com.renvolia.framework.authentication.idp.facebook

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle.AppLifecycle

class IDPFacebookInitializer : Initializer<AppLifecycle> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): AppLifecycle {
        AppLifecycle.init(context.applicationContext)
        return AppLifecycle
    }
}
