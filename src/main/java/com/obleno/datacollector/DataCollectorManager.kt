/*
 * Singleton module that the SDK drives through ModuleLifecycle. initialize stores the given
 * configuration in config and uninitialize clears it, so config is null before start and after
 * teardown. The three public log functions build an event name from the endpoint and a phase. They
 * send it under the DATACOLLECTOR category to the SDK's analytics.
 */
package com.obleno.datacollector

import app.datacollector.activity.ActivityTransitionTracker
import com.ad.core.AdSDK
import com.ad.core.module.ModuleLifecycle
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.datacollector.config.ConfigDataCollector

/**
 * The data collector module of the ad SDK, as the SDK start registers it: it keeps the
 * configuration it is started with, and logs its collectors' (app/bluetooth) requests to the SDK's
 * analytics. It starts no collector.
 */
object DataCollectorManager : ModuleLifecycle<ConfigDataCollector> {

    override val moduleId: String = "datacollector"

    override val configClass = ConfigDataCollector::class

    var config: ConfigDataCollector? = null
        private set

    /** The motion-activity tracker whose transitions a poll sends; none, while no tracker is started. */
    var transitionManager: ActivityTransitionTracker? = null
        private set

    /** A request to the collector endpoint [endpoint] ("polling", "profile", ...) is made. */
    fun analyticsLogStart(endpoint: String) =
        analyticsLog("datacollector-$endpoint-start", AnalyticsCollector.Level.INFO, emptyMap())

    fun analyticsLogFinish(endpoint: String) =
        analyticsLog("datacollector-$endpoint-ok", AnalyticsCollector.Level.INFO, emptyMap())

    /** The request failed, or could not be made; [errorCode] is null for an error that is no SDKError. */
    fun analyticsLogError(errorCode: SDKError.SDKErrorCode?, endpoint: String) =
        analyticsLog(
            "datacollector-$endpoint-error",
            AnalyticsCollector.Level.ERROR,
            errorCode?.let { mapOf("error" to it.rawValue.toString()) } ?: emptyMap()
        )

    /**
     * When AdSDK.analytics is null the event is dropped silently, so logging before analytics
     * exists has no effect.
     */
    private fun analyticsLog(name: String, level: AnalyticsCollector.Level, params: Map<String, Any>) {
        AdSDK.analytics?.log(AnalyticsEvent(name, "DATACOLLECTOR", level, params))
    }

    /**
     * Any object that is not a ConfigDataCollector falls back to the defaults instead of failing.
     */
    override fun validatedConfiguration(config: Any) = config as? ConfigDataCollector ?: ConfigDataCollector()

    override fun defaultConfiguration() = ConfigDataCollector()

    override fun initialize(plugin: ConfigDataCollector, callback: (() -> Unit)?) {
        config = plugin
        // The callback runs synchronously, right after the configuration is stored.
        callback?.invoke()
    }

    override fun onInitializationFinish() {}

    override fun uninitialize() {
        config = null
    }

    override fun activityOnDestroy() {}
}
