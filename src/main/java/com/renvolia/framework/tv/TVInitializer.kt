/*
 * Sets up FireTvDetector with the application context when App Startup runs this initializer, then
 * returns that object; no other initializer has to run first.
 */
package com.renvolia.framework.tv

import android.content.Context
import androidx.startup.Initializer
import devicecontext.FireTvDetector

class TVInitializer : Initializer<FireTvDetector> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): FireTvDetector {
        FireTvDetector.initialize(context = context.applicationContext)
        return FireTvDetector
    }
}
