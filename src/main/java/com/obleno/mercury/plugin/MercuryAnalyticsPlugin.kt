/*
 * Registers Mercury as an SDK module and holds the configuration it is started with. The config is
 * set in initialize and cleared in uninitialize, so it is null before start and after teardown.
 */
package com.obleno.mercury.plugin

import com.ad.core.module.ModuleLifecycle
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin

/**
 * The Mercury analytics module of the ad SDK, as the SDK start registers it: it keeps the
 * configuration it is started with. (Its event mapping and upload, mercury/, are in the tree;
 * nothing here builds them.)
 */
object MercuryAnalyticsPlugin : ModuleLifecycle<ConfigMercuryAnalyticsPlugin> {

    override val moduleId: String = "mercury"

    override val configClass = ConfigMercuryAnalyticsPlugin::class

    var config: ConfigMercuryAnalyticsPlugin? = null
        private set

    /**
     * A config object of any other type is replaced by the defaults rather than rejected.
     */
    override fun validatedConfiguration(config: Any) =
        config as? ConfigMercuryAnalyticsPlugin ?: ConfigMercuryAnalyticsPlugin()

    override fun defaultConfiguration() = ConfigMercuryAnalyticsPlugin()

    /**
     * Stores the config before invoking the callback synchronously, so the callback already sees
     * it.
     */
    override fun initialize(plugin: ConfigMercuryAnalyticsPlugin, callback: (() -> Unit)?) {
        config = plugin
        callback?.invoke()
    }

    override fun onInitializationFinish() {}

    /**
     * Readers of config must therefore handle null once the module is torn down.
     */
    override fun uninitialize() {
        config = null
    }

    override fun activityOnDestroy() {}
}
