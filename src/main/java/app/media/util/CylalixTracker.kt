/*
 * Reports the lifecycle of one ad playback (load, impression, quartiles, pause, skip, user
 * interactions, errors) to an ad session and to the SDK analytics log. The constructor builds the
 * session and, from it, the ad-event and media-event objects; if any of them can't be made, the
 * matching calls later do nothing. Most public callbacks launch a coroutine on the main dispatcher
 * and forward to those objects. startTracking runs directly on the caller's thread: it starts the
 * session and replays interactions queued before the start. shutDown later finishes the session,
 * marks the tracker finished and releases the media events.
 */
package app.media.util

import adsession.AdSession
import adsession.ContentOwner
import adsession.CreativeType
import adsession.ImpressionType
import adsession.VerificationScriptResource
import com.ad.core.AdSDK
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.InteractionType
import media.VastPlacement
import media.VastProperties

abstract class CylalixTracker(
    cylalixAdSessionFactory: CylalixAdSessionFactory,
    cylalixAdEventsFactory: CylalixAdEventsFactory,
    cylalixMediaEventsFactory: CylalixMediaEventsFactory,
    verificationScriptResources: List<VerificationScriptResource>,
    cylalixTrackerData: CylalixTrackerData,
    private val creativeType: CreativeType,
    impressionType: ImpressionType,
) {

    /**
     * The factory may return null; every later call goes through a safe call, so a missing session
     * turns tracking into logging only.
     */
    val adSession: AdSession? = cylalixAdSessionFactory.createAdSession(
        verificationScriptResources = verificationScriptResources,
        creativeType = creativeType,
        impressionType = impressionType
    )

    /**
     * The fallback also runs when adSession is null, so a missing session logs both the bad
     * ad-events and bad media-events analytics events while the object is being built.
     */
    val adEvents: CylalixAdEvents? = adSession?.let { cylalixAdEventsFactory.createCylalixAdEvents(it) } ?: run {
        reportBadAdEvents()
        null
    }
    val mediaEvents: CylalixMediaEvents? = adSession?.let { cylalixMediaEventsFactory.createCylalixMediaEvents(it) } ?: run {
        reportBadMediaEvents()
        null
    }

    /**
     * started is set only by startTracking and finished only by shutDown; isActive and isPending
     * read them together.
     */
    private var started = false
    var finished = false
    private var impressionSent: Boolean = false
    /**
     * Typed as Any, but dispatchInteraction adds only InteractionType values; startTracking
     * handles any other kind of entry separately.
     */
    val pendingInteractions: ArrayList<Any> = ArrayList()

    /**
     * Every coroutine launched here runs on the main dispatcher, so the callbacks run one at a
     * time on the main thread in the order they were launched.
     */
    val scope = CoroutineScope(Dispatchers.Main + CoroutineName("CylalixTracker"))

    private val skipOffset: Float = cylalixTrackerData.skipDelaySeconds


    fun onPlayerVolumeChange(newVolume: Float) {
        scope.launch { handleVolumeChange(newVolume) }
    }

    fun onLoaded(videoDuration: Double, isAutoPlay: Boolean) {
        scope.launch {
            //Send `VastProperties` with skip offset if the offset is lower than the media duration.
            val vastProperties: VastProperties = if (skipOffset < videoDuration) {
                // The comparison is strict. With a skip offset of 5 and a duration of 30 the media
                // is skippable. With an offset of 30 and a duration of 30 it is not, and the
                // offset is left out.
                VastProperties.createVastPropertiesForSkippableMedia(
                    skipOffset,
                    isAutoPlay,
                    VastPlacement.STANDALONE
                )
                // Otherwise VastProperties are set without skip offset.
            } else {
                VastProperties.createVastPropertiesForNonSkippableMedia(isAutoPlay, VastPlacement.STANDALONE)
            }
            DefaultLogger.i(TAG, "onLoaded(): Calling CYLALIX adEvents.loaded() with vastProperties: $vastProperties")
            // Success is reported only when adEvents exists. Otherwise the load is logged as an
            // error and nothing is sent to the session.
            adEvents?.let {
                it.loaded(vastProperties)
                reportAdLoadedOk()
            } ?: run {
                reportAdLoadedError()
            }
        }
    }

    fun onImpression() {
        //Impression event should be sent only once.
        scope.launch {
            // impressionSent is set even when adEvents is null, so a second call, or any call
            // after shutDown has run, logs an impression error instead.
            if (!finished && !impressionSent) {
                DefaultLogger.i(TAG, "onImpression(): Calling CYLALIX adEvents.impressionOccurred()")
                adEvents?.impressionOccurred()
                impressionSent = true
                reportImpressionOk()
            } else {
                reportImpressionError()
                DefaultLogger.d(TAG, "onImpression(): SESSION FINISHED or Impression event already sent (NOT calling CYLALIX impression event)")
            }
        }
    }

    fun onStart(videoDuration: Double, volumeLevel: Float) {
        scope.launch {
            DefaultLogger.i(TAG, "onStart(): Calling CYLALIX audioEvents.start(duration=[${videoDuration}] sec, volume=[${volumeLevel}])")
            // The duration is narrowed from Double to Float, the type the media events take.
            mediaEvents?.start(videoDuration.toFloat(), volumeLevel)
        }
    }

    fun onFirstQuartile() {
        scope.launch {
            DefaultLogger.i(TAG, "onFirstQuartile(): Calling CYLALIX mediaEvents.firstQuartile()")
            mediaEvents?.firstQuartile()
        }
    }

    fun onMidpoint() {
        scope.launch {
            DefaultLogger.i(TAG, "onMidpoint(): Calling CYLALIX mediaEvents.midPoint()")
            mediaEvents?.midpoint()
        }
    }

    fun onThirdQuartile() {
        scope.launch {
            DefaultLogger.i(TAG, "onThirdQuartile(): Calling CYLALIX mediaEvents.thirdQuartile()")
            mediaEvents?.thirdQuartile()
        }
    }

    fun onComplete() {
        scope.launch {
            DefaultLogger.i(TAG, "onComplete(): Calling CYLALIX mediaEvents.complete()")
            mediaEvents?.complete()
        }
    }

    fun onPause() {
        scope.launch {
            DefaultLogger.i(TAG, "onPause(): Calling CYLALIX mediaEvents.pause()")
            mediaEvents?.pause()
        }
    }

    fun onResume() {
        scope.launch {
            DefaultLogger.i(TAG, "onResume(): Calling CYLALIX mediaEvents.resume()")
            mediaEvents?.resume()
        }
    }

    fun onSkip() {
        scope.launch {
            // Unlike the quartile, pause and resume events, a skip is forwarded only between
            // startTracking and shutDown.
            if (isActive()) {
                DefaultLogger.i(TAG, "onSkip(): Calling CYLALIX mediaEvents.skipped()")
                mediaEvents?.skipped()
            }
        }
    }

    //Hook for subclasses; does nothing by default.
    open fun onReady() {
    }

    //User Interaction
    fun onUserInteraction(interactionType: InteractionType) {
        // Routing happens on the main thread, so whether the interaction is queued, sent or
        // dropped depends on the state when the coroutine runs.
        scope.launch {
            dispatchInteraction(interactionType)
        }
    }

    //Error
    fun onError(message: String) {
        scope.launch {
            // Only a VIDEO creative maps to the VIDEO content owner; every other creative type
            // reports errors as GENERIC.
            val contentOwner: ContentOwner =
                if (creativeType == CreativeType.VIDEO) {
                    ContentOwner.VIDEO
                } else {
                    ContentOwner.GENERIC
                }
            DefaultLogger.e(TAG, "onError(): Calling CYLALIX adSession?.error() : $message")
            adSession?.error(contentOwner, message)
        }
    }

    //Starts the ad session and dispatches the interactions queued before it started.
    fun startTracking() {
        DefaultLogger.i(TAG, "startTracking(): Calling CYLALIX adSession?.start()")
        // The start is logged to analytics only when a session exists, but started becomes true
        // either way, so queued interactions are still replayed.
        adSession?.let {
            val event = AnalyticsEvent("cylalix-adSession-start", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
            AdSDK.analytics?.log(event)
            it.start()
        }
        started = true
        // Because started is now true, isPending is false. Each queued interaction therefore goes
        // to mediaEvents, or is dropped if shutDown has already finished the tracker. An entry of
        // an unknown type throws in debuggable builds and is only logged otherwise.
        pendingInteractions.forEach { any ->
            when (any) {
                    is InteractionType -> dispatchInteraction(any)
                    else -> {
                        if (UtilsPhone.isDebuggable()) {
                            throw IllegalArgumentException("Unknown pending state: [$any]")
                        } else {
                            DefaultLogger.d(TAG, "Unknown pending state: [$any]")
                        }
                    }
                }
        }
        // Clearing the list after the loop means each queued interaction is replayed only once.
        pendingInteractions.clear()

    }

    fun shutDown() {
        scope.launch {
            DefaultLogger.d(TAG, "shutdown(): Calling CYLALIX adSession.finish()")
            // The finish event is logged only when a session exists. finished is set after the
            // finish call, and the media events are released last.
            adSession?.let {
                reportSessionFinish()
                it.finish()
            }
            finished = true
            mediaEvents?.release()
        }
    }

    /**
     * True only after startTracking and before shutDown's coroutine has run.
     */
    fun isActive(): Boolean {
        return started && !finished
    }

    /**
     * True only before both startTracking and shutDown. A tracker shut down without ever starting
     * is neither pending nor active, so its interactions are dropped.
     */
    protected fun isPending(): Boolean {
        return !(started || finished)
    }

    abstract fun isMediaReady(): Boolean

    private fun handleVolumeChange(newVolume: Float) {
        DefaultLogger.i(TAG, "handleVolumeChange() Calling CYLALIX audioEvents.volumeChange(newVolume = [$newVolume])")
        mediaEvents?.volumeChange(newVolume)
    }

    /**
     * Three cases: queue the interaction until the start, forward it while active, or log and drop
     * it once finished.
     */
    private fun dispatchInteraction(interactionType: InteractionType) {
        if (isPending()) {
            pendingInteractions.add(interactionType)
        } else if (isActive()) {
            mediaEvents?.adUserInteraction(interactionType)
        } else {
            DefaultLogger.d(TAG, "Dropping InteractionType: $interactionType as the ad session is finished")
        }
    }


    private fun reportAdLoadedOk() {
        val event = AnalyticsEvent("cylalix-adLoaded-ok", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
        AdSDK.analytics?.log(event)
    }

    private fun reportAdLoadedError() {
        // The error code is stored as its raw value, converted to a string, under the "error" key.
        val errorMap = mutableMapOf("error" to SDKError.SDKErrorCode.MISSING_OMID_AD_EVENTS.rawValue.toString())
        val event = AnalyticsEvent("cylalix-adLoaded-error", "CYLALIX", AnalyticsCollector.Level.ERROR, errorMap)
        AdSDK.analytics?.log(event)
    }

    private fun reportImpressionOk() {
        val event = AnalyticsEvent("cylalix-impression-ok", "CYLALIX", AnalyticsCollector.Level.INFO, mutableMapOf())
        AdSDK.analytics?.log(event)
    }

    private fun reportImpressionError() {
        val errorMap =
            mutableMapOf("error" to SDKError.SDKErrorCode.AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT.rawValue.toString())
        val event = AnalyticsEvent("cylalix-impression-error", "CYLALIX", AnalyticsCollector.Level.ERROR, errorMap)
        AdSDK.analytics?.log(event)
    }

    private fun reportSessionFinish() {
        val event = AnalyticsEvent("cylalix-adSession-finish", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
        AdSDK.analytics?.log(event)
    }

    /**
     * Protected, so subclasses can log a failed session start under this event name.
     */
    protected fun reportStartError() {
        val errorMap =
            mutableMapOf("error" to SDKError.SDKErrorCode.MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR.rawValue.toString())
        val event =
            AnalyticsEvent("cylalix-adSession-start-error", "CYLALIX", AnalyticsCollector.Level.ERROR, errorMap)
        AdSDK.analytics?.log(event)
    }


    /**
     * Called from the adEvents initializer while the object is being built, before any callback
     * can run.
     */
    private fun reportBadAdEvents() {
        val event = AnalyticsEvent("cylalix-bad-adEvents", "CYLALIX", AnalyticsCollector.Level.ERROR, mutableMapOf())
        AdSDK.analytics?.log(event)
    }

    /**
     * Called from the mediaEvents initializer, the same way as reportBadAdEvents.
     */
    private fun reportBadMediaEvents() {
        val event = AnalyticsEvent("cylalix-bad-media-events", "CYLALIX", AnalyticsCollector.Level.ERROR, mutableMapOf())
        AdSDK.analytics?.log(event)
    }

    companion object {
        private const val TAG = "CylalixTracker"
    }
}
