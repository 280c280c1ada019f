/*
 * Sends analytics events to the Adobe Mobile SDK. Page views become trackState calls keyed by the
 * screen name, and every other event becomes a trackAction call under its event name. setConfig
 * stores the config and hands the SDK the Context held by AdobeContextHolder, so
 * AdobeContextHolder.init has to run first.
 */
package app.adobe

import analytics.Event
import analytics.ProviderConfig
import app.log.LogUtils
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config

class AdobeTracker : ProviderConfig<AdobeConfig>() {


    private var config: AdobeConfig = AdobeConfig.defaultConfig

    private fun configure(config: AdobeConfig) {
        // The weak reference yields null once the Context has been collected.
        Config.setContext(AdobeContextHolder.context.get())
        Config.setDebugLogging(true)
        Config.registerAdobeDataCallback { eventLevel: Config.MobileDataEvent?, message: MutableMap<String, Any>? ->
            when (eventLevel) {
                Config.MobileDataEvent.MOBILE_EVENT_LIFECYCLE -> {
                }

                Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_INSTALL -> {
                }

                Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_LAUNCH -> {
                }

                else -> {
                }
            }
        }
    }

    override fun publish(
        eventName: String, eventType: Event.EventType, values: HashMap<Event.PlaceHolder, String>, mappedParams: HashMap<String, String>
    ) {
        if (eventType === Event.EventName.PAGE_VIEW) {
            val pageName = values[Event.PlaceHolderName.SCREEN_NAME]
            // A page view without a SCREEN_NAME value is dropped, not sent as an action.
            if (pageName != null) {
                LogUtils.logVerbose(this, "trackState pageName : " + pageName + " mappedParams: " + mappedParams)
                // The String map is copied into a HashMap<String, Any> because Kotlin generics are
                // invariant and the SDK takes Any values.
                Analytics.trackState(pageName, HashMap<String, Any>(mappedParams))
            }

        } else {
            LogUtils.logVerbose(this, "trackAction eventName : " + eventName + " mappedParams: " + mappedParams)
            Analytics.trackAction(eventName, HashMap<String, Any>(mappedParams))
        }

    }

    override fun getName(): String {
        // Fixed key this provider reports itself under.
        return "adobe"
    }

    fun setConfig(config: AdobeConfig) {
        this.config = config
        configure(config)
    }


}
