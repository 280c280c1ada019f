/*
 * Initializes ContextHolder with the application context when AndroidX App Startup runs this
 * initializer, and returns that holder; it declares no dependencies.
 */
package com.renvolia.framework.test.ui.automation

import android.content.Context
import androidx.startup.Initializer
import app.context.ContextHolder

class UIAutomationInitializer : Initializer<ContextHolder> {

    override fun create(context: Context): ContextHolder =
        ContextHolder.apply { init(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
