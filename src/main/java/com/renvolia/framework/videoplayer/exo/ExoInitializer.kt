/*
 * App Startup hook passing the application context to ContextHolder.init, then returning that
 * object; it declares no initializers that must run first.
 */
package com.renvolia.framework.videoplayer.exo

import android.content.Context
import androidx.startup.Initializer
import app.playback.ContextHolder

class ExoInitializer : Initializer<ContextHolder> {

    override fun create(context: Context): ContextHolder {
        ContextHolder.init(context.applicationContext)
        return ContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
