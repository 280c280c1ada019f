/*
 * Turns host AnalyticsEvents into AdLifecycleEvents and builds the ClientFieldsEvent proto that
 * goes with them. mapToLifecycleEvents picks an AdEventType, first from the VAST sub-event and
 * then from the event name. It then copies typed params and customData onto a new lifecycle event.
 * toClientFieldsEvent decodes host-supplied client fields through the encoder and overlays volume,
 * timestamp, timezone and background from that lifecycle event. The SDK version, package name and
 * AudioManager are resolved once at construction and shared by every call.
 */
package mercury.events

import android.content.Context
import android.media.AudioManager
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.events.proto.ClientFieldsEvent
import mercury.network.DeviceNetworkObserver
import java.util.TimeZone

internal class MercuryEventMapper(
    context: Context,
    private val deviceNetworkObserver: DeviceNetworkObserver,
    private val encoder: PayloadEncoder
) {

    /**
     * Tries the first BuildConfig class, then the second, then falls back to the literal, so this
     * is never null.
     */
    private val sdkVersion = Utils.getBuildVersionName("com.ad.core.BuildConfig")
        ?: Utils.getBuildVersionName("com.obleno.sdk.BuildConfig")
        ?: "7.5.0"

    private val packageName = Utils.getPackageName(context)
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * A null volume becomes 0f. The timestamp is the lifecycle event's creation time, not the
     * current time. The timezone is read from the default zone on each call.
     */
    fun ClientFieldsEvent.Builder.populateClientFields(lifecycleEvent: AdLifecycleEvent): ClientFieldsEvent.Builder =
        this.setVolume(lifecycleEvent.volume ?: 0f)
            .setClientTimestamp(lifecycleEvent.createdTimeInMs)
            .setClientTimezone(TimeZone.getDefault().id)
            .setBackground(lifecycleEvent.background)

    /**
     * Appends only when the key maps to a non-null value, and adds the ", " separator only if text
     * is already present. For example, errorCode=402 plus error=x gives "errorCode=402, error=x",
     * and absent keys add nothing.
     */
    fun StringBuilder.appendParam(key: String, params: Map<String, Any?>): StringBuilder =
        apply {
            params[key]?.also { value ->
                if (isNotEmpty()) {
                    append(", ")
                }
                append("$key=$value")
            }
        }

    // Converts an AnalyticsEvent to a list of LifecycleEvents
    // Will return a list containing AdStart and AdBreakStart if this is the first Ad in the Ad pod
    // Will return a list containing just AdStart if this is not the first ad
    // Will return an empty list for events we do not care about
    internal fun mapToLifecycleEvents(event: AnalyticsEvent): List<AdLifecycleEvent> {
        // fetch type from VAST event if available
        val type = if (event.name == "trigger-vast-event") {
            // The VAST sub-event is consulted only for "trigger-vast-event". An unknown sub-event
            // falls through to the name lookup, which has no entry for that name, so the method
            // returns an empty list.
            when (event.params["event"]) {
                "start" -> AdEventType.START
                "creativeView" -> AdEventType.CREATIVE_VIEW
                "firstQuartile" -> AdEventType.FIRST_QUARTILE
                "midpoint" -> AdEventType.MIDPOINT
                "thirdQuartile" -> AdEventType.THIRD_QUARTILE
                "complete" -> AdEventType.COMPLETE
                "notUsed" -> AdEventType.DISCARD
                "mute" -> AdEventType.MUTE
                "unmute" -> AdEventType.UNMUTE
                else -> null
            }
        } else {
            // A null from both lookups hits the trailing Elvis and returns an empty list, so
            // unmapped events produce no lifecycle events.
            null
        } ?: when (event.name) {
            "ad-manager-empty-ad" -> AdEventType.EMPTY
            "ad-manager-error" -> AdEventType.PLAYBACK_ERROR
            "ad-manager-created" -> AdEventType.CODE_SERVE
            "ad-manager-resume" -> AdEventType.RESUME
            "ad-manager-player-error" -> AdEventType.PLAYBACK_ERROR
            "ad-manager-reset" -> AdEventType.RESET
            "ad-manager-pause" -> AdEventType.PAUSE
            "ad-manager-skip" -> AdEventType.SKIP
            "ad-companion-view-load-error" -> AdEventType.COMPANION_ERROR
            "ad-companion-view-click" -> AdEventType.CLICK
            "request-ads" -> AdEventType.REQUEST
            "request-ads-error" -> AdEventType.REQUEST_ERROR
            "trigger-impression" -> AdEventType.IMPRESSION
            "trigger-error" -> AdEventType.PLAYBACK_ERROR
            "interactive-manager-detector-detected" -> AdEventType.INTERACTION_DETECTOR_DETECTED
            "interactive-manager-detector-not-detected" -> AdEventType.INTERACTION_DETECTOR_NOT_DETECTED
            "interactive-manager-detector-paused" -> AdEventType.INTERACTION_DETECTOR_PAUSED
            "interactive-manager-detector-resumed" -> AdEventType.INTERACTION_DETECTOR_RESUMED
            "interactive-manager-detector-started" -> AdEventType.INTERACTION_DETECTOR_STARTED
            "interactive-manager-detector-error" -> AdEventType.INTERACTION_DETECTOR_ERROR
            "interactive-manager-detector-stopped" -> AdEventType.INTERACTION_DETECTOR_STOPPED
            "interactive-manager-detector-finished" -> AdEventType.INTERACTION_DETECTOR_FINISHED
            "interactive-manager-detector-event-fire" -> AdEventType.INTERACTION_DETECTOR_EVENT
            "interactive-manager-detector-action-event-fire" -> AdEventType.INTERACTION_DETECTOR_ACTION_EVENT
            "interactive-manager-detector-action-finished" -> AdEventType.INTERACTION_DETECTOR_ACTION_FINISHED
            "interactive-manager-schedule-precache-error" -> AdEventType.INTERACTION_MANAGER_PRECACHE_ERROR
            else -> null
        } ?: return emptyList()

        val lifecycleEvent = AdLifecycleEvent(
            event = type,
            adPlayerName = "AwSdk $sdkVersion"
        ).apply {
            // Each `as?` cast yields null when the key is missing or holds a different type, so a
            // wrongly typed param is dropped without an error.
            adServer = event.params["adSystem"] as? String
            adType = event.params["adType"] as? String
            assetHeight = event.params["height"] as? Int
            assetWidth = event.params["width"] as? Int
            // True only for the exact value "bg". A missing appState counts as foreground.
            background = event.params["appState"] == "bg"
            creativeId = event.params["creativeId"] as? String
            lineId = event.params["adId"] as? String
            podAdResponseCount = event.params["adCount"] as? Int
            podSequence = event.params["adSequence"] as? Int
            // Truncates toward zero, so 5.9 becomes 5. An Int-typed skipOffset fails the Double
            // cast and becomes null.
            skipOffset = (event.params["skipOffset"] as? Double)?.toInt()
            transactionId = event.params["transactionId"] as? String
            // The host volume is scaled by the device music-stream fraction. For example, host 0.5
            // with stream 6 of max 15 gives 0.5 × 0.4 = 0.2. A max of 0 makes 0/0 NaN, which gives
            // -2f. A missing or non-Float volume gives -1f.
            volume = (event.params["volume"] as? Float)?.let {
                val device = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                if (device.isNaN() || device.isInfinite()) {
                    -2f
                } else {
                    it * device
                }
            } ?: -1f
            publisherAppBundle = this@MercuryEventMapper.packageName
            networkType = deviceNetworkObserver.currentNetwork()

            // customData may be null, so every read from it is null-safe and falls back to null.
            val params = event.customData
            breakMaxAds = params?.get("breakMaxAds") as? Int
            // The customData value wins, and params "adsLifecycleId" is used only when it is
            // absent or not a String.
            correlationId = params?.get("correlationId") as? String ?: event.params["adsLifecycleId"] as? String
            triggerAction = params?.get("triggerAction") as? String
            podMaxDuration = params?.get("podMaxDuration") as? Long
            // A String adType from params takes precedence over customData.
            if (adType == null) {
                adType = params?.get("adType") as? String
            }

            // allow getting user-defined secondary event for standard (non-error) events
            secondaryEvent = if (event.level == AnalyticsCollector.Level.ERROR) {
                // For ERROR-level events the secondary event is the joined error fields, and it is
                // an empty string when none of the four keys is present.
                val sb = StringBuilder()
                sb.appendParam("errorCode", event.params)
                sb.appendParam("error", event.params)
                sb.appendParam("errorMessage", event.params)
                sb.appendParam("vastError", event.params)
                sb.toString()
            } else {
                // Other levels take only a host-supplied String from customData, otherwise null.
                event.customData?.get("secondaryEvent") as? String
            }
            (params?.get("meta") as? Map<*, *>)?.also { map ->
                meta = map.mapKeys { it.key.toString() }.mapValues { it.value.toString() }
            }
        }

        // The lifecycle event always comes first, so any break-start event follows it.
        return buildList {
            add(lifecycleEvent)

            // Check if first ad in the pod, and add a break start event to the list
            if (lifecycleEvent.podSequence == 1) {
                // Generate a copy of the ad start event with a different type
                if (lifecycleEvent.event == AdEventType.START) {
                    // Only the first ad in a pod (podSequence 1) with type START yields an extra
                    // copy whose type is AD_BREAK_START.
                    add(lifecycleEvent.copy(event = AdEventType.AD_BREAK_START))
                }
            }
        }
    }

    /**
     * Every failure path ends in a client-fields event built from defaults. A missing or
     * non-String "encodedClientFieldsByteArray" throws a cast exception, as does a proto parse
     * failure. Null customData or a null decode result skips parsing.
     */
    internal fun toClientFieldsEvent(
        event: AnalyticsEvent,
        lifecycleEvent: AdLifecycleEvent
    ) = try {
        event.customData?.let { params ->
            val encodedClientFields = params["encodedClientFieldsByteArray"] as String
            // A null from decode yields null without logging and falls to the default builder
            // below.
            encoder.decode(encodedClientFields)?.let {
                // Fields parsed from the host bytes are kept, and only the four lifecycle-derived
                // fields are overwritten.
                ClientFieldsEvent.parseFrom(it).toBuilder().populateClientFields(lifecycleEvent).build()
            }
        }
    } catch (e: Exception) {
        // Logged only on the exception path, after which null selects the default builder.
        DefaultLogger.e("MercuryEventMapper", "invalid or no client fields byte array sent from host app, using defaults", e)
        null
    } ?: ClientFieldsEvent.newBuilder().populateClientFields(lifecycleEvent).build()

    companion object
}
