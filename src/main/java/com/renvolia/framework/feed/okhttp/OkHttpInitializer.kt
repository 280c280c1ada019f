/*
 * An androidx.startup initializer that initializes AppContext with the application context and
 * declares no dependencies.
 */
package com.renvolia.framework.feed.okhttp

import android.content.Context
import androidx.startup.Initializer
import app.feed.AppContext

class OkHttpInitializer : Initializer<AppContext> {
    override fun create(context: Context) = AppContext.apply { initialize(context.applicationContext) }
    override fun dependencies() = listOf<Class<out Initializer<*>>>()
}
