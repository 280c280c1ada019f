/*
 * Hands the application context to ContextHolder.init when AndroidX App Startup runs this
 * initializer, returning ContextHolder as the component; its dependency list is empty.
 */
package com.renvolia.framework.audioplayer.exo

import android.content.Context
import androidx.startup.Initializer
import player.engine.ContextHolder

class ExoInitializer : Initializer<ContextHolder> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): ContextHolder {
        ContextHolder.init(context.applicationContext)
        return ContextHolder
    }
}
