package com.renvolia.framework.authentication.idp.facebook

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle.AppLifecycle as FacebookAuthHelper

/**
 * Gives the helper the application context so it outlives any single Activity; runs independently
 * of other initializers.
 */
class IDPFacebookInitializer : Initializer<FacebookAuthHelper> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): FacebookAuthHelper {
        FacebookAuthHelper.init(context.applicationContext)
        return FacebookAuthHelper
    }
}
