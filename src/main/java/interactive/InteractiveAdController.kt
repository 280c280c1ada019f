/*
 * Connects one detector and a map of indexed actions to a single ad. A detection starts the
 * matching action. Detector and action tracking keys show notifications and fire macro-expanded
 * tracking URLs. Detector and action callbacks are then logged as analytics events through private
 * companion helpers. Skipping depends on variable listening, which only a SpeechDetector with
 * SpeechParams can turn on; in that mode a miss, an error, or a match followed by a one-second
 * delay skips the ad once. Ad player state reaches the detector through onAdStateChanged, which
 * also starts and tears down the notification logic, while detectorReleased unhooks the controller
 * and reports onFinished to its owner.
 */
package interactive

import lanmemex.AutoStartAction
import lanmemex.NegativeAction
import analytics.AnalyticsParams
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.ad.interactive.PlayMediaExtensionAd
import app.ads3.getCurrentPositionFromVastExtensions
import collections.MapUtils
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdEvent.Type.State.*
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.common.extension.appendQueryParams
import com.ad.core.utils.phone.NotificationLogic
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector.Level.ERROR
import com.obleno.common.analytics.AnalyticsCollector.Level.INFO
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.InteractivityManager
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.detection.Detector
import com.obleno.interactivead.internal.model.PlayMediaFileParams
import com.obleno.interactivead.internal.model.SpeechParams
import app.detection.DetectorInstance
import adlog.Logger
import speech.SpeechDetector
import app.events2.InteractiveTrackingKey
import java.lang.ref.WeakReference

/**
 * Binds one detector and its indexed actions to an ad and turns their callbacks into skips,
 * tracking URLs, notifications and analytics. It registers itself as a weak listener on both, so
 * it never keeps them alive, and clears those links in detectorReleased().
 */
internal class InteractiveAdController(
    private val adManager: AdBaseManagerForModules,
    private val adData: AdDataForModules,
    private val detector: Detector,
    private val actions: Map<Int, Action>
) : Detector.DetectorListener, Action.ActionListener {

    private var tag: String? = null
    private var enabled = true
    private var listenerRef: WeakReference<Listener>? = null
    /**
     * Set when skipAdIfListening first requests a skip. Nothing in this class resets it, so that
     * method skips at most once per controller.
     */
    private var skipRequested = false

    /**
     * The detector and actions hold this controller only through WeakReferences, so its owner must
     * keep it reachable for callbacks to keep arriving.
     */
    init {
        detector.setListener(WeakReference(this))

        actions.values.forEach {
            it.setListener(WeakReference(this))
        }
    }

    /**
     * Callbacks to the controller's owner, held weakly in listenerRef. Each call is dropped when
     * no listener is set or the referent has been collected.
     */
    interface Listener {
        fun onEvent(controller: InteractiveAdController, event: InteractivityEvent)
        fun onCouponClicked(controller: InteractiveAdController, url: Uri): Boolean
        fun onFinished(controller: InteractiveAdController)
    }

    // Notifications
    private val notificationLogic: NotificationLogic = NotificationLogic(instanceCount.toString(), instanceCount * 10000 + 0)

    /**
     * This runs after the notificationLogic initializer above, because Kotlin runs property
     * initializers and init blocks in declaration order. Each controller's notifications therefore
     * use the count before this increment: the first controller gets "0" and 0, the third gets "2"
     * and 20000.
     */
    init {
        instanceCount++
    }

    // Manager

    fun getAdManager(): AdBaseManagerForModules {
        return adManager
    }

    // Ad data

    fun getAdData(): AdDataForModules {
        return adData
    }

    // Tag

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    // Listener

    fun setListener(listener: WeakReference<Listener>?) {
        // Passing null, or a reference whose target is collected, silences onEvent,
        // onCouponClicked and onFinished.
        listenerRef = listener
    }

    // Detector listener

    override fun detectorStarted(detector: Detector) {
        trackStarted()
    }

    /**
     * An actionIndex with no entry in actions starts nothing, but it still schedules the skip
     * check and logs the detected event.
     */
    override fun detectorDetected(detector: Detector, actionIndex: Int) {
        val variableListening = isVariableListening()

        // In the background on Android 10 or later, only AutoStartAction and NegativeAction may
        // start directly. Any other action is appended to
        // InteractivityManager.backgroundActionsList instead of being started here.
        if (!AdSDK.isInForeground && Utils.getAndroidSdkVersion() >= Build.VERSION_CODES.Q) {
            actions[actionIndex]?.let {
                when (it) {
                    is AutoStartAction -> {
                        it.start()
                    }

                    is NegativeAction -> {
                        // Under variable listening a NegativeAction is not started; the delayed
                        // skip check below still skips the ad in that mode.
                        if (!variableListening) {
                            it.start()
                        }
                    }

                    else -> {
                        InteractivityManager.backgroundActionsList.add(actions[actionIndex]!!)
                    }
                }
            }
        } else {
            actions[actionIndex]?.let {
                // Equivalent to: start the action unless it is a NegativeAction while variable
                // listening is on.
                if ((it is NegativeAction && !variableListening) || it !is NegativeAction) {
                    it.start()
                }
            }
        }

        // The posted lambda keeps a strong reference to this controller for the one-second delay,
        // even though the detector and actions hold it only weakly. runSkipCheck does nothing
        // unless variable listening is on and no skip was requested yet.
        val handler = Handler(Looper.getMainLooper())

        // Skip the ad shortly after a match when listening is variable
        handler.postDelayed({
            runSkipCheck(this)
        }, 1000)

        trackDetected(actionIndex)
    }

    override fun detectorStopped(detector: Detector) {
        trackStopped()
    }

    override fun detectorNotDetected(detector: Detector) {
        // With variable listening, a miss skips the ad before the not-detected event is logged.
        skipAdIfListening()

        trackNotDetected()
    }

    override fun detectorResumed(detector: Detector) {
        trackResumed()
    }

    override fun detectorPaused(detector: Detector) {
        trackPaused()
    }

    override fun detectorError(detector: Detector, error: Error) {
        // The error is logged before the possible skip, the reverse of the order in
        // detectorNotDetected.
        trackError(error)

        skipAdIfListening()
    }

    /**
     * Notifications and tracking URLs are looked up by the key's rawValue in the detector's
     * methodTypeData, so a key with no configured entry produces only the analytics event.
     */
    override fun detectionTrackingEvents(detector: Detector, event: InteractiveTrackingKey, meta: Map<String, String>?, actionIndex: Int?) {
        if (detector.methodTypeData.notifications?.get(event.rawValue) != null) {
            detector.methodTypeData.notifications?.get(event.rawValue)?.let {
                notificationLogic.showNotification(
                    title = it.title,
                    text = it.text,
                    iconUrlString = it.bigIconURL,
                    autoCancel = true,
                    pendingIntent = null
                )
            }
        }

        // Built once and appended to every tracking URL for this key.
        val metaQuery = buildQueryString(meta)

        detector.methodTypeData.trackingEvents?.get(event.rawValue)?.let {
            fireTrackingEvents(it, metaQuery)
        }

        trackDetectorEvent(event, meta, actionIndex)
    }

    override fun detectorReleased(detector: Detector) {
        // The detector parameter shadows the property, so the listener is cleared on the detector
        // that reported the release. Actions are then unhooked, notifications cleaned up and the
        // owner told onFinished before the finished event is logged.
        detector.setListener(null)

        // Actions
        actions.values.forEach {
            it.setListener(null)
        }

        // Notifications
        notificationLogic.cleanupLogic()

        listenerRef?.get()?.onFinished(this)

        trackFinished()
    }

    // Action listener

    override fun actionTrackEvent(action: Action, event: InteractiveTrackingKey, meta: Map<String, String>?) {
        // Same flow as detectionTrackingEvents, but driven by the action's own actionTypeData, so
        // an action can show a notification and fire URLs for a key independently of the detector.
        val notification = action.actionTypeData.notifications?.get(event.rawValue)

        if (notification != null) {
            notificationLogic.showNotification(iconUrlString = notification.bigIconURL, autoCancel = true, text = notification.text, pendingIntent = null, title = notification.title)
        }

        val trackingEventsUrlsStrings: List<String>? = action.actionTypeData.trackingEvents?.get(event.rawValue)

        val queryStr = buildQueryString(meta)

        trackingEventsUrlsStrings?.let {
            fireTrackingEvents(it, queryStr)
        }

        trackActionFired(action, event)
    }

    override fun actionEvent(action: Action, event: InteractivityEvent) {
        // Only SKIP_AD, AD_WILL_BE_SKIPPED and EXTEND_AD reach the owner's onEvent; every other
        // event returns early and is not forwarded.
        when (event) {
            InteractivityEvent.SKIP_AD -> {
                // Unlike skipAdIfListening, this path does not set skipRequested, so a later miss
                // or error under variable listening can still call skipAd.
                adManager.skipAd()
            }

            InteractivityEvent.AD_WILL_BE_SKIPPED -> {
                // Only forwarded to the listener
            }

            InteractivityEvent.EXTEND_AD -> {
                // An EXTEND_AD whose params are not PlayMediaFileParams returns here, so the owner
                // is not notified either.
                val params = action.actionTypeData.params as? PlayMediaFileParams ?: return

                // The id is the ad's id plus "-ExtAd", e.g. "ad42" becomes "ad42-ExtAd"; a null id
                // gives just "-ExtAd".
                val id = (adData.id ?: "") + "-ExtAd"
                val extAd = PlayMediaExtensionAd(id, params)

                adManager.addAd(extAd)
            }

            else -> return
        }

        listenerRef?.get()?.onEvent(this, event)
    }

    override fun actionDone(action: Action) {
        trackActionFinished(action)
    }

    override fun canHandleUri(url: Uri): Boolean {
        // Returns false when no listener is set or it has been collected, so the URL is reported
        // as not handled.
        return listenerRef?.get()?.onCouponClicked(this, url) ?: false
    }

    // Helpers

    fun fireTrackingEvents(trackingEvents: List<String>, queryString: String) {
        // Each URL gets the query string appended and is fired through UrlEventDispatcher with
        // macro expansion against adManager; an empty list fires nothing.
        trackingEvents.forEach { urlString ->
            val url = urlString.appendQueryParams(queryString)
            UrlEventDispatcher.fireWithMacroExpansion(url, adManager, null, null)
        }
    }

    /**
     * Joins meta entries as key=value pairs in the map's key order, inserting keys and values as
     * they are. For example, {a=1, b=2} first becomes "&a=1&b=2" and then "a=1&b=2". Null or empty
     * meta gives an empty string.
     */
    fun buildQueryString(meta: Map<String, String>?): String {
        var queryStr = ""

        meta?.let {
            it.keys.forEach { key ->
                queryStr += "&${key}=${meta[key]}"
            }
        }

        if (queryStr.isNotEmpty()) {
            // Drop the first &
            return queryStr.substring(1)
        }

        return queryStr
    }

    fun isVariableListening(): Boolean {
        // Returns true only when the detector is a SpeechDetector and its params are SpeechParams
        // with variableListening set. Other param types or a null flag give false.
        val speechParams = detector.methodTypeData.params as? SpeechParams

        return detector is SpeechDetector && (speechParams?.variableListening ?: false)
    }

    /**
     * Shared by the delayed check after a match, detectorNotDetected and detectorError; the flag
     * makes repeated triggers from these paths skip only once. The listener is read before skipAd
     * and told SKIP_AD afterwards.
     */
    fun skipAdIfListening() {
        if (isVariableListening() && !skipRequested) {
            skipRequested = true
            val listener = listenerRef?.get()
            adManager.skipAd()
            listener?.onEvent(this, InteractivityEvent.SKIP_AD)
        }
    }

    // Analytics

    fun detectorId(detector: Detector): String {
        // Same id that the companion helpers store under the "detector" key.
        return detector.methodTypeData.id.value
    }

    fun actionId(action: Action?): String? {
        return action?.actionTypeData?.id?.value
    }

    /**
     * The instance track methods pass this controller's state to the private companion helpers,
     * which build and log the analytics events.
     */
    fun trackDetected(actionIndex: Int) {
        InteractiveAdController.trackDetected(
            adManager,
            adData,
            detector,
            actions,
            actionIndex
        )
    }

    fun trackDetectorEvent(
        event: InteractiveTrackingKey,
        meta: Map<String, String>?,
        actionIndex: Int?
    ) {
        trackDetectorEvent(adManager, adData, detector, actions, event, meta, actionIndex)
    }

    fun trackStarted() {
        InteractiveAdController.trackStarted(adManager, adData, detector)
    }

    fun trackResumed() {
        InteractiveAdController.trackResumed(adManager, adData, detector)
    }

    fun trackPaused() {
        InteractiveAdController.trackPaused(adManager, adData, detector)
    }

    fun trackStopped() {
        InteractiveAdController.trackStopped(adManager, adData, detector)
    }

    fun trackNotDetected() {
        InteractiveAdController.trackNotDetected(adManager, adData, detector)
    }

    fun trackError(error: Error) {
        InteractiveAdController.trackError(adManager, adData, detector, error)
    }

    fun trackFinished() {
        InteractiveAdController.trackFinished(adManager, adData, detector)
    }

    fun trackActionFired(
        action: Action,
        event: InteractiveTrackingKey
    ) {
        InteractiveAdController.trackActionFired(adManager, adData, action, event)
    }

    fun trackActionFinished(action: Action) {
        InteractiveAdController.trackActionFinished(adManager, adData, action)
    }

    companion object {

        /**
         * Starts from the AnalyticsParams defaults and adds the detector id and, when present, the
         * action id. Lifecycle custom params travel as customData, which is null when there are
         * none.
         */
        private fun trackDetected(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector,
            actions: Map<Int, Action>,
            actionIndex: Int?
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The ids of the detector and the action that have been detected.
            params["detector"] = detector.methodTypeData.id.value
            // An actionIndex with no entry, or an action without an id, leaves the "action" key
            // out.
            actionId(actions[actionIndex])?.let {
                params["action"] = it
            }

            // When AdSDK.analytics is null the event is built but not logged; the debug log line
            // is still written.
            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-detected",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
            Logger.log(
                type = LogType.d,
                tag = "Interactive",
                message = "$detector - didDetect"
            )
        }

        /**
         * Unlike the other helpers, customParams here always starts as a new map, so the event
         * always carries a non-null customData, possibly empty.
         */
        private fun trackDetectorEvent(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector,
            actions: Map<Int, Action>,
            event: InteractiveTrackingKey,
            meta: Map<String, String>?,
            actionIndex: Int?
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the detector and the event.
            params["detector"] = detector.methodTypeData.id.value
            params["event"] = event.rawValue

            val customParams = mutableMapOf<String, Any>()
            adManager.analyticsLifecycle?.customData?.params?.let {
                // This local params shadows the outer analytics params only inside the let.
                val params = MapUtils.toMutableMap(it)
                if (params != null) {
                    customParams.putAll(params)
                }
            }

            // The meta value under this key, when present, becomes the transcription entry below.
            val transcription = meta?.get("aw_0_awz.triggerKeyword")

            // For a SpeechDetector, intent is "negative" only when actionIndex maps to a
            // NegativeAction. A null index, a missing entry or any other action type throws inside
            // the try and yields "positive".
            val intent = if ((detector as? SpeechDetector) != null) {
                try {
                    (actions[actionIndex]!! as NegativeAction)
                    "negative"
                } catch (e: Exception) {
                    "positive"
                }
            } else {
                null
            }

            // DETECTED reports the intent above; NO_SPEECH and NOT_DETECTED report "silence"; any
            // other key reports "error". trackedIntent is non-null whenever the detector is a
            // SpeechDetector, which is the only case where it is read.
            val trackedIntent = if ((detector as? SpeechDetector) != null) {
                when (event) {
                    InteractiveTrackingKey.DETECTED -> intent
                    InteractiveTrackingKey.NO_SPEECH, InteractiveTrackingKey.NOT_DETECTED -> "silence"
                    else -> "error"
                }
            } else {
                null
            }

            // Makes sure a "meta" map exists in customParams, then writes intent and, when
            // present, transcription into it.
            if ((detector as? SpeechDetector) != null) {
                if (!customParams.containsKey("meta")) {
                    customParams["meta"] = mutableMapOf<String, String>()
                }

                try {
                    // When the existing "meta" value does not pass this cast, tempMap is null and
                    // nothing is added. An exception thrown while writing is caught and only
                    // logged.
                    val tempMap = customParams["meta"] as? MutableMap<String, String>
                    if (tempMap != null) {
                        tempMap["intent"] = trackedIntent!!
                        if (transcription != null) {
                            tempMap["transcription"] = transcription
                        }
                    }
                } catch (e: Exception) {
                    Logger.log(
                        type = LogType.e,
                        tag = "Interactive",
                        message = "'meta' field in analyticsLifecycle.customData is not of Map<String, String> type $e "
                    )
                }
            }

            val collector = AdSDK.analytics

            // This local event shadows the event parameter from here on.
            val event = AnalyticsEvent(
                "interactive-manager-detector-event-fire",
                "IADS",
                INFO,
                params,
                customParams
            )

            collector?.log(event)
        }

        /**
         * trackStarted, trackStopped, trackResumed, trackNotDetected, trackFinished and
         * trackPaused share one shape: default params plus the detector id, lifecycle custom
         * params as customData, and an INFO event named for the step. Of these, only started,
         * stopped and not-detected also write a debug log line.
         */
        private fun trackStarted(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the started detector.
            params["detector"] = detector.methodTypeData.id.value

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-started",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
            Logger.log(
                type = LogType.d,
                tag = "Interactive",
                message = "$detector - didStart"
            )
        }

        private fun trackStopped(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the stopped detector.
            params["detector"] = detector.methodTypeData.id.value

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-stopped",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
            Logger.log(
                type = LogType.d,
                tag = "Interactive",
                message = "$detector - didStop"
            )
        }

        private fun trackResumed(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the detector that has been resumed.
            params["detector"] = detector.methodTypeData.id.value

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-resumed",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
        }

        private fun trackNotDetected(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the detector that did not detect anything.
            params["detector"] = detector.methodTypeData.id.value

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-not-detected",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
            Logger.log(
                type = LogType.d,
                tag = "Interactive",
                message = "$detector - didNotDetect"
            )
        }

        private fun trackFinished(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the finished detector.
            params["detector"] = detector.methodTypeData.id.value

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-finished",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
        }

        private fun trackPaused(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the detector that has been paused.
            params["detector"] = detector.methodTypeData.id.value

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-paused",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
        }

        /**
         * Logged at ERROR level with the fixed DETECTION_FAILED_ERROR code as a string, whatever
         * the type of the Error.
         */
        private fun trackError(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            detector: Detector,
            error: Error
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the detector processing the error.
            params["detector"] = detector.methodTypeData.id.value

            // The detection failure error code.
            params["error"] = SDKError.SDKErrorCode.DETECTION_FAILED_ERROR.rawValue.toString()

            // The error message, 200 characters maximum.
            error.localizedMessage?.let {
                // A null localizedMessage leaves "errorMessage" out entirely.
                params["errorMessage"] = it.take(200)
            }

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-error",
                category = "IADS",
                level = ERROR,
                params = params,
                customData = customData
            )

            collector?.log(event)
        }

        /**
         * Carries no detector id, only the action id when the action has one, plus the event's
         * rawValue.
         */
        private fun trackActionFired(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            action: Action,
            event: InteractiveTrackingKey
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the action fired.
            actionId(action)?.let {
                params["action"] = it
            }

            // The event.
            params["event"] = event.rawValue

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-action-event-fire",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
        }

        /**
         * Has no event key; an action without an id produces an event with only the default
         * params.
         */
        private fun trackActionFinished(
            adManager: AdBaseManagerForModules,
            adData: AdDataForModules,
            action: Action
        ) {
            val standardParams = AnalyticsParams.defaultParams(adManager, adData, null)
            val params = mutableMapOf<String, Any>()
            params.putAll(standardParams)

            // The id of the finished action.
            actionId(action)?.let {
                params["action"] = it
            }

            val collector = AdSDK.analytics

            val customParams = adManager.analyticsLifecycle?.customData?.params
            val customData = if (customParams != null) {
                MapUtils.toMutableMap(customParams)
            } else {
                null
            }

            val event = AnalyticsEvent(
                name = "interactive-manager-detector-action-finished",
                category = "IADS",
                level = INFO,
                params = params,
                customData = customData
            )

            collector?.log(event)
        }

        /**
         * Companion twin of the instance actionId, needed because the static helpers have no
         * controller to call.
         */
        private fun actionId(action: Action?): String? {
            return action?.actionTypeData?.id?.value
        }

        /**
         * Process-wide count of controllers created. Each new controller's notificationLogic
         * initializer reads it before it is incremented; it only ever grows.
         */
        private var instanceCount = 0

        /**
         * Entry point for the delayed check posted in detectorDetected.
         */
        fun runSkipCheck(controller: InteractiveAdController) {
            controller.skipAdIfListening()
        }
    }

    /**
     * Equality uses only the four constructor values. tag, enabled, the listener and skipRequested
     * are ignored, so two controllers over the same ad, detector and actions compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveAdController) return false

        return adManager.equals(other.adManager) && adData.equals(other.adData) && detector.equals(
            other.detector
        ) && actions.equals(other.actions)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the same four values that equals compares, which
        // keeps the two consistent.
        var result = adManager.hashCode()
        result = 31 * result + adData.hashCode()
        result = 31 * result + detector.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Interactive(adBaseManagerForModules=$adManager, adData=$adData, detector=$detector, actions=$actions)"
    }

    fun getRemainingDuration(): Double? {
        // Only for a SpeechDetector: the player duration minus the position read from the VAST
        // extensions, e.g. 30.0 - 12.5 = 17.5. A missing player duration counts as 0.0, giving
        // -12.5. A missing position, or any other detector type, gives null.
        if (detector is SpeechDetector) {
            val playerDuration = adManager.adPlayer?.duration
            val totalDuration = adData.getCurrentPositionFromVastExtensions()

            if (totalDuration != null) {
                return (playerDuration ?: 0.0) - totalDuration
            }
        }

        return null
    }

    fun onAdStateChanged(newState: AdEvent.Type.State) {
        // The remaining duration is computed up front and passed to
        // DetectorInstance.handleAdState. Detectors that are not DetectorInstance only get the
        // notification setup and cleanup.
        val remainingPlayAdDuration = getRemainingDuration()

        val detectorInstance = detector as? DetectorInstance

        if (newState == Initialized) {
            // Initialized bypasses the list check below, so after the notification logic starts it
            // still falls through to handleAdState.
            notificationLogic.initializeLogic(false)
        } else if (newState == Completed) {
            // Completed is forwarded before notifications are cleaned up. It then returns, so it
            // is not passed to handleAdState a second time.
            detectorInstance?.handleAdState(newState, remainingPlayAdDuration)
            notificationLogic.cleanupLogic()
            return
        } else if (newState !in listOf(
                Unknown,
                PreparingForPlay,
                ReadyForPlay,
                WillStartBuffering,
                DidFinishBuffering,
                DidStartPlaying,
                DidResumePlaying,
                DidPausePlaying,
                DidFinishPlaying,
                AdUpdated,
                DidSkip,
                NotUsed
            )
        ) {
            // Any state outside this list, other than Initialized and Completed handled above, is
            // ignored.
            return
        }

        if (detectorInstance == null) {
            return
        }

        detectorInstance.handleAdState(newState, remainingPlayAdDuration)
    }

    fun notifyDetectorReady() {
        // Clears the detector's flags before refreshing its state; does nothing for detectors that
        // are not DetectorInstance.
        val detectorInstance = detector as? DetectorInstance
        detectorInstance?.resetFlags()
        detectorInstance?.refreshState()
    }
}
