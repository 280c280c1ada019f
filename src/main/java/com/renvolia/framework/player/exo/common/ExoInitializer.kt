/*
 * A startup initializer that stores the application context in AppContextHolder and returns the
 * holder. It has no dependencies on other initializers.
 */
package com.renvolia.framework.player.exo.common

import android.content.Context
import androidx.startup.Initializer
import app.media3.AppContextHolder

class ExoInitializer : Initializer<AppContextHolder> {
    override fun create(context: Context): AppContextHolder {
        AppContextHolder.init(context.applicationContext)
        return AppContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
