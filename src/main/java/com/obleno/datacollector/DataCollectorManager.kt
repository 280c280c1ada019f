package com.obleno.datacollector

import com.ad.core.module.ModuleLifecycle
import com.obleno.datacollector.config.ConfigDataCollector

/**
 * The data collector module of the ad SDK, as the SDK start registers it: it keeps the
 * configuration it is started with. (Its collectors, app/bluetooth, come in with the data
 * collector part.)
 */
object DataCollectorManager : ModuleLifecycle<ConfigDataCollector> {

    override val moduleId: String = "datacollector"

    override val configClass = ConfigDataCollector::class

    var config: ConfigDataCollector? = null
        private set

    override fun validatedConfiguration(config: Any) = config as? ConfigDataCollector ?: ConfigDataCollector()

    override fun defaultConfiguration() = ConfigDataCollector()

    override fun initialize(plugin: ConfigDataCollector, callback: (() -> Unit)?) {
        config = plugin
        callback?.invoke()
    }

    override fun onInitializationFinish() {}

    override fun uninitialize() {
        config = null
    }

    override fun activityOnDestroy() {}
}
