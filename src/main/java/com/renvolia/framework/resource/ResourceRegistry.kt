/*
 * Exposes one eagerly created ResourceRegistry, which ResourceManager uses as its plugin
 * configuration.
 */
package com.renvolia.framework.resource

import app.plugin.PluginConfig

class ResourceRegistry private constructor() : PluginConfig() {

    companion object ResourceCompanion {
        /**
         * The private constructor makes this the only instance.
         */
        private val instance = ResourceRegistry()
        fun getInstance() = instance
    }
}
