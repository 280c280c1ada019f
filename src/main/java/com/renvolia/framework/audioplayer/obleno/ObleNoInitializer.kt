/*
 * Runs WeakContextHolder.init with the application context during AndroidX App Startup and returns
 * the WeakContextHolder object as the initialized component, depending on no other initializer.
 */
package com.renvolia.framework.audioplayer.obleno

import android.content.Context
import androidx.startup.Initializer
import ads.playback.WeakContextHolder

class ObleNoInitializer : Initializer<WeakContextHolder> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): WeakContextHolder {
        WeakContextHolder.init(context.applicationContext)
        return WeakContextHolder
    }
}
