/*
 * Runs ResourceManager.init at app startup with the application context. It has no dependencies on
 * other initializers.
 */
package com.renvolia.framework.resource

import android.content.Context
import androidx.startup.Initializer

class ResourceManagerInitializer : Initializer<ResourceManager> {

    override fun dependencies(): List<Class<out  Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): ResourceManager {
        val appContext = context.applicationContext
        ResourceManager.init(appContext)
        return ResourceManager
    }
}
