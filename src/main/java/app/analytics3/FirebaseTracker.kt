/*
 * Sends analytics events to Firebase by turning each event's mapped parameters into a Bundle. The
 * Firebase client is created only in setConfig, from the Context in AnalyticsContext. Until then,
 * publish builds the bundle but logs nothing. Optional numeric parameters are also copied under
 * the key value, and parse failures are logged and skipped.
 */
package app.analytics3

import android.os.Bundle
import analytics.Event
import analytics.ProviderConfig
import app.log.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Tracker that sends events to Firebase analytics.
 */
class FirebaseTracker() : ProviderConfig<FirebaseConfig>() {

    /**
     * Stays null if setConfig was never called or the weak Context had already been cleared.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var config: FirebaseConfig
    override fun getName(): String =
        "firebase"

    init {
        config = FirebaseConfig.getInstance()
    }

    private fun initAnalytics(config: FirebaseConfig) {
        // AnalyticsContext.init must have run first, since reading its unset lateinit property
        // throws.
        val context = AnalyticsContext.context.get()
        if (context != null) firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun publish(
        eventName: String,
        eventType: Event.EventType,
        values: HashMap<Event.PlaceHolder, String>,
        mappedParams: HashMap<String, String>
    ) {
        val bundle = Bundle()
        for (i in mappedParams) {
            bundle.putString(i.key, i.value)
        }

        val valueAsDouble = mappedParams["valueDouble"]
        if (valueAsDouble != null) {
            try {
                bundle.putDouble(
                    "value",
                    java.lang.Double.parseDouble(valueAsDouble)
                )
            } catch (e: Exception) {
                LogUtils.logException(
                    this,
                    e,
                    "Could not parse value $valueAsDouble to double, value not added to event $eventName"
                )
            }
        }

        // This is written after the double, so when both valueDouble and valueLong are given, the
        // long replaces it under the same key.
        val valueAsLong = mappedParams["valueLong"]
        if (valueAsLong != null) {
            try {
                bundle.putLong(
                    "value",
                    java.lang.Long.parseLong(valueAsLong)
                )
            } catch (e: Exception) {
                LogUtils.logException(
                    this,
                    e,
                    "Could not parse value $valueAsLong to long, value not added to event $eventName"
                )
            }
        }

        firebaseAnalytics?.logEvent(
            eventName ?: return,
            bundle
        )
    }

    fun setConfig(config: FirebaseConfig) {
        this.config = config
        initAnalytics(config)
    }
}
