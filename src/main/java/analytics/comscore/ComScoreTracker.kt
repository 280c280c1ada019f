/*
 * Forwards app analytics events to the ComScore SDK as user-experience active and inactive
 * notices. setConfig stores the settings and starts the SDK once a non-empty publisherId is given.
 * After that, publish maps stop events and configured inactive types to inactive, and start events
 * and configured active types to active. The initialized flag is shared by every SDK call, so all
 * of them do nothing until a start has succeeded.
 */
package analytics.comscore

import android.content.Context
import analytics.Event.EventType
import analytics.Event.PlaceHolder
import analytics.Event.EventName as StandardEventType
import analytics.ProviderConfig
import app.log.LogUtils
import com.comscore.Analytics
import com.comscore.PublisherConfiguration

class ComScoreTracker : ProviderConfig<ComScoreConfig>() {

    /**
     * Set only at the end of a complete initialize; an empty publisherId leaves it false.
     */
    private var initialized = false

    private var config : ComScoreConfig = ComScoreConfig.default

    private fun getContext() : Context {
        // Needs ComScoreContextHolder.initialize called first and the Context still reachable;
        // otherwise this throws.
        return ComScoreContextHolder.context.get()!!
    }

    private fun initialize(config : ComScoreConfig) {
        LogUtils.logInfo(this, "init")
        // An empty id stops setup here, so the SDK is never started and every later call is a
        // no-op.
        if (config.publisherId.isEmpty()) {
            LogUtils.logDebug(this, "Error initialising ComScore, publisherId cannot be empty")
            return
        }
        // The publisher client is registered before Analytics.start, so the SDK starts with it in
        // place.
        val builder = PublisherConfiguration.Builder().publisherId(config.publisherId).build()
        Analytics.getConfiguration().addClient(builder)
        if (config.loggingEnabled) {
            Analytics.setLogLevel(30004)
        }
        Analytics.start(getContext())
        if (config.implementationValidationModeEnabled) {
            Analytics.getConfiguration().enableImplementationValidationMode()
        }
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20501)
        // Reached only after every step above has run.
        initialized = true
    }

    private fun onUxActive() {
        if (!initialized) {
            return
        }
        Analytics.notifyUxActive()
    }

    private fun onUxInactive() {
        if (!initialized) {
            return
        }
        Analytics.notifyUxInactive()
    }

    override fun publish(eventName: String, eventType: EventType, values: HashMap<PlaceHolder, String>, mappedParams: HashMap<String, String>) {
        // A stop event, or any event in uxInActiveEvents, reports inactive and returns; the start
        // branch is only reached otherwise.
        if (eventType == StandardEventType.STREAM_STOP || eventType == StandardEventType.PODCAST_STOP || config.uxInActiveEvents.contains(eventType)) {
            onUxInactive()
            return
        } else if (eventType == StandardEventType.STREAM_START || eventType == StandardEventType.PODCAST_START || config.uxActiveEvents.contains(eventType)) {
            onUxActive()
        }
    }

    /**
     * The config is stored even when setup returns early, so publish still reads its event lists.
     */
    fun setConfig(config : ComScoreConfig) {
        this.config = config
        initialize(config)
    }

    /**
     * Sets the persistent "cs_ucfr" label; it is skipped while the tracker is not initialized.
     */
    fun setUcfrLabel() {
        if (!initialized) {
            return
        }
        Analytics.getConfiguration().setPersistentLabel("cs_ucfr", "1")
    }

    override fun getName(): String {
        return "comScore"
    }
}
