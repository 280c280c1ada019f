/*
 * Forwards analytics events to MobileCore once it has been configured. setConfig starts the SDK
 * and sets the configured flag, and setEnabled switches the enabled flag. publish checks both
 * flags before choosing trackState or trackAction. The lifecycle extension is started at
 * configuration and paused when tracking is turned off.
 */
package app.expam

import analytics.Event
import analytics.ProviderConfig
import app.log.LogUtils
import com.adobe.marketing.mobile.MobileCore

/**
 * Sends events to Adobe Experience Platform: page views as states (named by their screen name),
 * every other event as an action. Nothing is sent before setConfig, nor while disabled.
 */
class ExpAmTracker : ProviderConfig<ExpAmConfig>() {

    /**
     * Set only after MobileCore has an application and an app id, so publish never reaches a SDK
     * that has not started.
     */
    private var configured = false
    private var enabled = true

    fun setConfig(config: ExpAmConfig) {
        val application = config.application()
        // Without an application or an app id the SDK cannot start, so the tracker stays silent.
        if (application == null || config.appId.isEmpty()) {
            LogUtils.logDebug(this, "Error initialising Exp AM, application and app id are required")
            return
        }
        MobileCore.setApplication(application)
        MobileCore.setDebugLogging(config.debug)
        MobileCore.configureWithAppID(config.appId)
        if (config.lifecycle) MobileCore.lifecycleStart(null)
        configured = true
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Pausing only when configured keeps lifecycle calls away from a SDK that was never
        // started.
        if (configured && !enabled) MobileCore.lifecyclePause()
    }

    override fun publish(
        name: String,
        event: Event.EventType,
        editedPlaceHolders: HashMap<Event.PlaceHolder, String>,
        params: HashMap<String, String>
    ) {
        if (!configured || !enabled) return
        if (event == Event.EventName.PAGE_VIEW) {
            // For example, a page view whose placeholders lack SCREEN_NAME is tracked under the
            // event's own name.
            MobileCore.trackState(editedPlaceHolders[Event.PlaceHolderName.SCREEN_NAME] ?: name, params)
        } else {
            MobileCore.trackAction(name, params)
        }
    }

    override fun getName(): String = "adobeExpAm"
}
