/*
 * Constructor-fixed analytics settings; only the feed config, providers and activity host lack
 * defaults. SetConfigCoroutine applies the additional global parameters once the mapping feed
 * loads.
 */
package analytics2

import analytics.Event
import analytics.EventFilter
import analytics.EventListener2
import analytics.PlatformConfig
import analytics.Provider
import app.feed2.FeedConfig
import app.lifecycle4.ActivityHost

class AnalyticsConfig(
    val feedConfig: FeedConfig,
    val analyticsProviders: List<Provider>,
    val additionalGlobalParameters: HashMap<Provider, HashMap<String, String>?>? = null,
    val lifecycleManager: ActivityHost,
    val placeholderTypes: Array<Event.PlaceHolder> = arrayOf(),
    val globalStaticValues:HashMap<Event.PlaceHolder, String> = HashMap(),
    val pages: HashMap<Class<*>, String> = HashMap(),
    val eventInterceptor: EventFilter? = null,
    val globalEventValueProducer: EventListener2? = null
) : PlatformConfig()
