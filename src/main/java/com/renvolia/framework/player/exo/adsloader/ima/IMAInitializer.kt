/*
 * A startup initializer that gives AppContext the application context and returns it. It has no
 * dependencies and is open, so subclasses can override it.
 */
package com.renvolia.framework.player.exo.adsloader.ima

import android.content.Context
import androidx.startup.Initializer
import app.ads2.AppContext

open class IMAInitializer : Initializer<AppContext> {
    override fun create(context: Context): AppContext {
        AppContext.init(context.applicationContext)
        return AppContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
