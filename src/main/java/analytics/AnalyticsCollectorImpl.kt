/*
 * Analytics sink that turns each SDK event into one log line and sends it nowhere else.
 */
package analytics

import adlog.Logger
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType

/**
 * The SDK's analytics collector: each event goes to the SDK log, errors as errors, under its
 * category, with its parameters and custom data.
 */
class AnalyticsCollectorImpl : AnalyticsCollectorForModules {

    override fun log(event: AnalyticsEvent) {
        // Every level other than ERROR is logged as info.
        val type = if (event.level == AnalyticsCollector.Level.ERROR) LogType.e else LogType.i
        // When there is no custom data the suffix is empty, so the line ends right after the
        // parameters.
        val custom = event.customData?.let { " custom=$it" } ?: ""
        Logger.instance.log(type, event.category, "${event.name} ${event.params}$custom")
    }
}
