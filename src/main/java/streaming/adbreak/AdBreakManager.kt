package streaming.adbreak

import android.os.SystemClock
import ad.playback.BasicAdEvent
import ad.playback.PlaybackProgressTimer
import ad.playback.PositionScheduler
import analytics.eventParameters
import app.module.event.ModuleEventImpl
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import java.lang.ref.WeakReference
import kotlin.math.abs
import player.PlayerInfo

/**
 * Manages the lifecycle and playback of a sequence of ads within a single ad break.
 *
 * It covers the state machine logic for ad playback, including state transitions,
 * progress tracking, and event reporting to listeners and modules.
 *
 * Listeners and modules receive events issued by `notifyListeners` and
 * `notifyModuleListeners` to track the ad lifecycle, including:
 * - Ad initialization
 * - Pause/Resume and buffering events
 * - Position updates
 * - Completion and Skip events
 * - Errors during playback
 */
class AdBreakManager : AdBaseManagerForModules, AdPlayer.Listener, PlaybackProgressTimer.Listener {

    val allAds = mutableListOf<AdDataForModules>()
    override var adPlayer: AdPlayer? = null
    // Read-only snapshot of the normal-format ads, regenerated whenever one is added
    override var ads: List<AdDataForModules> = allAds.toList()
        private set
    override val palNonceHandler: PalNonceHandlerInterface? = null
    override var macroContext: MacroContext? = null
    override var analyticsLifecycle: AnalyticsLifecycle? = null

    private var muted: Boolean? = null

    companion object {}

    /**
     * Set of weak references to module listeners to avoid memory leaks while
     * allowing modules to receive ad lifecycle events.
     */
    private val moduleListeners = hashSetOf<WeakReference<AdManagerModuleListener>>()
    val states = mutableListOf<AdEvent.Type.State>()
    // Per-ad duration; when null the ad's own duration is used
    private val durations = mutableListOf<Double?>()
    // Number of ads begun since the player was attached, used for "ad count" macros
    private var adCount = 0
    override var videoViewId: Int? = null
    // Per-ad flag passed through to impression, tracking and error reporting
    private val impressionFlags = mutableListOf<Boolean>()
    /**
     * Index of the ad currently being played or processed.
     */
    var currentIndex = -1
        private set

    /**
     * Tracking which ads have reached the `DidStartPlaying` state.
     */
    private val startedFlags = mutableListOf<Boolean>()

    /**
     * Handles reporting of impressions, trackings and errors.
     */
    override val impressionsAndTrackingsReporting = ImpressionsAndTrackingsReporting()

    /**
     * Weak reference to the base manager adapter.
     */
    override var adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>? = null

    /**
     * Returns custom data from the analytics lifecycle.
     */
    override val analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData

    /**
     * Returns the current playback time from the contained `AdPlayer`.
     */
    override val currentTime: Double
        get() = adPlayer?.currentTime ?: 0.0

    // Companion HTML received per ad id, applied when that ad begins
    private var companionHtml: MutableMap<String, String> = mutableMapOf()

    /**
     * Notifies any registered module listeners that an ad has been added.
     *
     * @param adData The ad data that was added.
     */
    override fun addAd(adData: AdDataForModules) {
        notifyModuleListeners(
            ModuleEventImpl(
                type = AdEvent.Type.Other.AdAdded,
                adBaseManagerForModules = this,
                ad = adData,
            )
        )
    }

    private val positionTracker = PositionScheduler()

    /**
     * Handles a periodic tick from the playback progress timer.
     */
    override fun onTick() {
        super<PlaybackProgressTimer.Listener>.onTick()
    }

    /**
     * Updates progress and triggers position tracking events
     * if a new position has been reached.
     *
     * @param value The current elapsed time.
     */
    override fun onProgress(value: Double) {
        if (currentIndex == -1) return

        val duration = currentDuration()
        if (duration > 0) {
            // Values within 0.3 of the duration count as complete
            val normalizedProgress = if (abs(value - duration) < 0.3) {
                1.0
            } else {
                value / duration
            }

            positionTracker.updateProgress(normalizedProgress)?.let { positions ->
                reportPositions(positions)
            }
        }
    }

    private fun completePlayback() {
        if (currentIndex == -1) return

        // Elapsed time is refreshed on both sides of finish(), so listeners see the final value
        // both before and after the timer stops.
        progressTimer?.apply {
            updateElapsedTime()
            finish()
            updateElapsedTime()
        }

        // DidFinishPlaying is sent only for an ad that actually started. Completed is always sent.
        if (startedFlags[currentIndex]) {
            updateState(AdEvent.Type.State.DidFinishPlaying)
        }

        updateState(AdEvent.Type.State.Completed)
    }

    private fun updateState(newState: AdEvent.Type.State) {
        // Out-of-range indices, including -1 before any ad begins, are ignored silently, with no
        // events sent.
        if (currentIndex < 0 || currentIndex > allAds.size - 1) return
        states[currentIndex] = newState

        if (newState == AdEvent.Type.State.DidStartPlaying) {
            startedFlags[currentIndex] = true
        }

        notifyListeners(BasicAdEvent(newState, allAds[currentIndex]))
    }

    /**
     * Notifies primary listener and all registered module listeners of a general ad event.
     *
     * @param event The [AdEvent] to dispatch.
     */
    private fun notifyListeners(event: AdEvent) {
        listenerReference?.get()?.onEventReceived(this, event)
        moduleListeners.forEach { listener ->
            listener.get()?.onEventReceived(this, event)
        }
    }

    /**
     * Notifies all registered module listeners of a module-specific event.
     *
     * @param event The [ModuleEvent] to dispatch.
     */
    private fun notifyModuleListeners(event: ModuleEvent) {
        moduleListeners.forEach { listener ->
            listener.get()?.onModuleEventReceived(this, event)
        }
    }

    /**
     * Reports position-related events to listeners and handles tracking reporting.
     *
     * @param positions The list of newly triggered [AdEvent.Type.Position] events.
     */
    private fun reportPositions(positions: List<AdEvent.Type.Position>) {
        for (it in positions) {
            notifyListeners(BasicAdEvent(it, this.allAds[currentIndex]))
            impressionsAndTrackingsReporting.reportTrackings(
                this,
                this.allAds[currentIndex],
                currentDuration(),
                it,
                this.impressionFlags[currentIndex]
            )
        }
    }

    /**
     * Attaches a new media player to the manager, resetting internal state and starting the progress tracker.
     *
     * @param adPlayer The player instance to be controlled by this manager.
     */
    fun attachPlayer(adPlayer: AdPlayer) {
        // A previous player is detached first, so it stops delivering callbacks into the reset
        // state.
        if (attached) {
            this.adPlayer?.removeListener(this)
            attached = false
        }

        this.adPlayer = adPlayer
        currentIndex = -1
        allAds.clear()
        ads = allAds.toList()
        adCount = 0
        states.clear()
        startedFlags.clear()
        durations.clear()
        impressionFlags.clear()
        companionHtml.clear()

        progressTimer?.stop()
        progressTimer = PlaybackProgressTimer(this.adPlayer).also {
            it.setListener(this)
        }

        impressionsAndTrackingsReporting.cleanup()
        positionTracker.reset()

        notifyListeners(BasicAdEvent(AdEvent.Type.State.FirstAdWillInitialize, null))

        // The listener is registered only after state is cleared and FirstAdWillInitialize is
        // sent, so no player callback sees stale indices.
        this.adPlayer?.addListener(this)
        attached = true
        progressTimer?.start()
    }

    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread {
            if (!attached || currentIndex == -1) return@runIfOnMainThread

            // The elapsed time is captured before the timer pauses, so the buffering event carries
            // the position reached.
            states[currentIndex] = AdEvent.Type.State.WillStartBuffering
            progressTimer?.updateElapsedTime()
            notifyListeners(BasicAdEvent(states[currentIndex], allAds[currentIndex]))
            progressTimer?.pause()
        }
    }

    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread {
            if (!attached || currentIndex == -1) return@runIfOnMainThread

            states[currentIndex] = AdEvent.Type.State.DidFinishBuffering
            // The timer resumes before listeners are notified, and the elapsed time is refreshed
            // after the notification.
            progressTimer?.resume()
            notifyListeners(BasicAdEvent(states[currentIndex], allAds[currentIndex]))
            progressTimer?.updateElapsedTime()
        }
    }

    override fun onEnded() {
        UtilsPhone.runIfOnMainThread {
            // An ended callback with no current ad does nothing, because completePlayback returns
            // on index -1.
            if (!attached) return@runIfOnMainThread
            completePlayback()
        }
    }

    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread {
            if (!attached) return@runIfOnMainThread

            // Errors are reported even when no ad is current. In that case only the analytics
            // event is logged.
            reportError(error, null)
        }
    }

    override fun onLoading(progress: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (!attached || currentIndex == -1) return@runIfOnMainThread
            progressTimer?.pause()
        }
    }

    override fun onLoadingFinished(duration: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (!attached || currentIndex == -1) return@runIfOnMainThread
            progressTimer?.resume()
        }
    }

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
        super<AdPlayer.Listener>.onMetadata(metadataList)
    }

    override fun onPause() {
        UtilsPhone.runIfOnMainThread {
            if (!attached || currentIndex == -1) return@runIfOnMainThread
            states[currentIndex] = AdEvent.Type.State.DidPausePlaying
            progressTimer?.apply {
                updateElapsedTime()
                pause()
                updateElapsedTime()
            }
            reportStateChange()
        }
    }

    override fun onPlay() {
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread {
            if (!attached || currentIndex == -1) return@runIfOnMainThread
            states[currentIndex] = AdEvent.Type.State.DidResumePlaying
            progressTimer?.resume()
            reportStateChange()
            progressTimer?.updateElapsedTime()
        }
    }

    override fun onSeekToTrackEnd(currentTrackCount: Int) {
    }

    override fun onSkipAd(error: Error) {
        super<AdPlayer.Listener>.onSkipAd(error)
    }

    override fun onTrackChanged(oblenoTrackIndex: Int) {
        super<AdPlayer.Listener>.onTrackChanged(oblenoTrackIndex)
    }

    override fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {
        super<AdPlayer.Listener>.onVideoSizeChanged(player, width, height)
    }

    override fun onVolumeChanged(value: Float) {
        UtilsPhone.runIfOnMainThread {
            super<AdPlayer.Listener>.onVolumeChanged(value)

            dispatchVolumeChange(value)
        }
    }

    private fun dispatchVolumeChange(value: Float) {
        // Volume changes outside an ad still reach modules, with a null ad, but send no tracking.
        val isImpressed = currentIndex != -1 && impressionFlags[currentIndex]
        val ad = if (currentIndex == -1) null else allAds[currentIndex]

        notifyModuleListeners(
            ModuleEventImpl(
                type = AdEvent.Type.Other.VolumeChanged,
                adBaseManagerForModules = this,
                ad = ad,
                extraAdData = mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to value),
            )
        )

        val safeAd = ad ?: return
        val currentPosition: Double
        var mediaEvent: Tracking.EventType? = null

        // Report mute/unmute only on a transition between silent and audible
        if (muted == true && value > 0) {
            muted = false
            // The position reported for mute/unmute is the ad's duration from currentDuration, not
            // the playback time.
            currentPosition = currentDuration()
            mediaEvent = Tracking.EventType.UNMUTE
        } else if (muted != false || value != 0.0f) {
            return
        } else {
            muted = true
            currentPosition = currentDuration()
            mediaEvent = Tracking.EventType.MUTE
        }

        impressionsAndTrackingsReporting.reportTrackings(
            this,
            safeAd,
            currentPosition,
            mediaEvent,
            Tracking.MetricType.LINEAR_AD_METRIC,
            isImpressed
        )
    }

    private var progressTimer: PlaybackProgressTimer? = null
    private var attached: Boolean = false

    fun addCompanion(adId: String, htmlData: String) {
        companionHtml[adId] = htmlData
        val ad = allAds.find { it.id == adId }
        if (ad != null) {
            ad.addAdCompanion(htmlData)
            notifyListeners(BasicAdEvent(AdEvent.Type.State.AdUpdated, ad))
        }
    }

    /**
     * Registers a [AdManagerModuleListener] to receive module-specific ad events.
     */
    override fun addModuleListener(listener: AdManagerModuleListener) {
        moduleListeners.add(WeakReference(listener))
    }

    private fun currentDuration(): Double {
        if (currentIndex == -1) return 0.0
        // This uses the explicit per-ad duration first, then the ad's own duration, then 0.0.
        return durations[currentIndex] ?: allAds[currentIndex].duration ?: 0.0
    }

    private var listenerReference: WeakReference<AdBaseManagerListener>? = null

    /**
     * Removes the base manager adapter reference.
     */
    override fun removeAdBaseManagerAdapter() {
        adBaseManagerAdapter = null
    }

    /**
     * Removes the base manager listener reference.
     */
    override fun removeAdBaseManagerListener() {
        listenerReference = null
    }

    /**
     * This must be called only while currentIndex is valid. Callers check for -1 first.
     */
    private fun reportStateChange() {
        val state = states[currentIndex]
        val isImpressed = impressionFlags[currentIndex]
        val adData = allAds[currentIndex]
        val elapsed = currentDuration()

        notifyListeners(BasicAdEvent(state, adData))
        impressionsAndTrackingsReporting.reportTrackings(this, adData, elapsed, state, isImpressed)
    }

    /**
     * Registers an [AdBaseManagerAdapter] for this manager.
     *
     * @param adapter The adapter to register.
     */
    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        adBaseManagerAdapter = WeakReference(adapter)
    }

    /**
     * Updates the custom data used for analytics.
     *
     * @param data The custom data to be included in analytics events.
     */
    fun setAnalyticsCustomData(data: AnalyticsCustomData?) {
        // An existing lifecycle keeps its id when the custom data is replaced. Otherwise a new
        // lifecycle is created.
        analyticsLifecycle?.let {
            analyticsLifecycle = AnalyticsLifecycle(data, it.id)
            return
        }
        analyticsLifecycle = AnalyticsLifecycle(data)
    }

    /**
     * Sets the primary listener for this manager.
     *
     * @param listener The listener to register.
     */
    override fun setListener(listener: AdBaseManagerListener) {
        this.listenerReference = WeakReference(listener)
    }

    /**
     * Skips the currently playing ad.
     *
     * If the ad had started playing, it notifies with a `DidSkip` event;
     * otherwise, it transitions to a `NotUsed` state.
     */
    override fun skipAd() {
        if (currentIndex == -1) return
        // An ad skipped before it started is marked NotUsed rather than DidSkip.
        states[currentIndex] = if (startedFlags[currentIndex]) AdEvent.Type.State.DidSkip else AdEvent.Type.State.NotUsed
        progressTimer?.apply {
            updateElapsedTime()
            finish()
            updateElapsedTime()
        }
        reportStateChange()
    }

    /**
     * Resets the manager, clearing all ad data, stopping playback, and cleaning up resources.
     * Notifies listeners that all ads have completed.
     */
    fun reset() {
        // An unfinished ad is completed before the lists are cleared, so its completion events
        // still find their data.
        if (currentIndex != -1 && states[currentIndex] != AdEvent.Type.State.Completed) {
            completePlayback()
        }
        currentIndex = -1
        allAds.clear()
        ads = allAds.toList()
        adCount = 0
        states.clear()
        startedFlags.clear()
        durations.clear()
        impressionFlags.clear()
        companionHtml.clear()

        progressTimer?.stop()
        impressionsAndTrackingsReporting.cleanup()
        positionTracker.reset()

        // The player listener is removed before AllAdsCompleted is sent, so no player callback
        // reaches this manager afterward.
        adPlayer?.removeListener(this)
        attached = false
        adPlayer = null

        notifyListeners(BasicAdEvent(AdEvent.Type.State.AllAdsCompleted, null))
    }

    override fun buildMacroContext(): MacroContext {
        val index = currentIndex
        val currentTime = adPlayer?.currentTime
        // The player's time counts as content position unless an ad is in progress
        val playbackPosition = if (index != -1 && states[index] != AdEvent.Type.State.Completed) {
            null
        } else adPlayer?.currentTime
        val adTime = if (index != -1 && states[index] != AdEvent.Type.State.Completed) {
            adPlayer?.currentTime
        } else null
        val assetUrl = if (index != -1) allAds[index].mediaUrlString else null
        val adServingId = if (index != -1) allAds[index].inlineAd?.inLine?.adServingId else null
        // With no ad begun, player capabilities, player state and ad type come from the
        // integrator's content player instead of the ad player.
        val playerCapabilities = if (index != -1) adPlayer?.playerCapabilities else AdSDK.integratorContext?.contentPlayer?.playerCapabilities
        val playerStates = if (index != -1) adPlayer?.playerState else AdSDK.integratorContext?.contentPlayer?.playerState
        val adType: Ad.AdType? = if (index != -1) allAds[index].apparentAdType() else AdSDK.integratorContext?.adType

        val macroContext = MacroContext(
            currentTime = currentTime,
            playbackPosition = playbackPosition,
            adCount = adCount,
            adType = adType,
            playerInfo = PlayerInfo.describe(adPlayer),
            serverSide = ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT,
            playerCapabilities = playerCapabilities,
            playerStates = playerStates,
            adTime = adTime,
            mediaUrl = assetUrl,
            adServingId = adServingId
        )
        // The stored macroContext is deep-copied, so the per-call values layered on here never
        // change it.
        val assembledContext = Utils.deepCopy(this.macroContext) ?: MacroContext()
        assembledContext.updateContext(macroContext)
        return assembledContext
    }

    /** Starts presenting the given ad.
     * @param ad The ad data for presenting.
     * @param downloadDuration Duration of the ad if known; otherwise it is taken from the player.
     * @param instant_loadAndPlayStartInstant Uptime in milliseconds from which the reported delays are measured.
     * @param imptWaterfallExecuted Flag passed through to impression and tracking reporting.
     */
    fun beginAd(ad: AdDataForModules, downloadDuration: Double?, instant_loadAndPlayStartInstant: Long?, imptWaterfallExecuted: Boolean) {
        // An ad that is still running is completed first, so it reports DidFinishPlaying/Completed
        // before the next ad's Initialized event. Without this, the previous ad would stay in an
        // intermediate state.
        if (currentIndex != -1 && states[currentIndex] != AdEvent.Type.State.Completed) {
            completePlayback()
        }

        // Companion HTML may arrive through addCompanion before the ad itself is begun. It is
        // stored by id and attached here.
        ad.id?.let {
            companionHtml[it]?.let {
                ad.addAdCompanion(it)
            }
        }

        // Only NORMAL-format ads show up in the public ads snapshot, while allAds holds every
        // format. Indices into allAds therefore don't match indices into ads.
        if (ad.adFormat == AdFormat.NORMAL) {
            this.ads = this.ads.toMutableList().apply {
                add(ad)
            }.toList()
        }
        this.allAds.add(ad)
        // Ads are appended and never replaced, so currentIndex always points at the last entry of
        // allAds, states, startedFlags, durations and impressionFlags. These five lists must grow
        // together, or the index lookups elsewhere go out of range.
        currentIndex++
        muted = (this.adPlayer?.volume == 0.0f)
        adCount += 1
        states.add(AdEvent.Type.State.Initialized)
        startedFlags.add(false)
        durations.add(downloadDuration)
        impressionFlags.add(imptWaterfallExecuted)

        notifyListeners(
            BasicAdEvent(
                states[currentIndex],
                allAds[currentIndex],
                mapOf(
                    AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to ((instant_loadAndPlayStartInstant?.let {
                        SystemClock.uptimeMillis() - it
                    })
                        ?: 0L)
                )
            )
        )

        // The progress timer, tracking reporting and position tracker are reset per ad, so
        // quartile positions already fired for the previous ad don't suppress this ad's positions.
        progressTimer?.reset()
        impressionsAndTrackingsReporting.cleanup()
        positionTracker.reset()

        states[currentIndex] = AdEvent.Type.State.PreparingForPlay
        notifyListeners(
            BasicAdEvent(
                states[currentIndex],
                allAds[currentIndex],
                mapOf(
                    AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to ((instant_loadAndPlayStartInstant?.let {
                        SystemClock.uptimeMillis() - it
                    })
                        ?: 0L)
                )
            )
        )
        val readyDelay = (instant_loadAndPlayStartInstant?.let {
            SystemClock.uptimeMillis() - it
        })
            ?: 0L
        states[currentIndex] = AdEvent.Type.State.ReadyForPlay
        notifyListeners(
            BasicAdEvent(
                states[currentIndex],
                allAds[currentIndex],
                mapOf(
                    AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to readyDelay
                )
            )
        )

        // Loaded is advanced before DidStartPlaying and before the progress positions are
        // registered, so its trackings go out first.
        positionTracker.advanceTo(AdEvent.Type.Position.Loaded)?.let(::reportPositions)

        states[currentIndex] = AdEvent.Type.State.DidStartPlaying
        startedFlags[currentIndex] = true

        // When no downloadDuration was given, the player's duration is read only at this point,
        // after the ad reaches the started state. A null from the player makes currentDuration
        // fall back to the ad's own duration, then 0.0.
        if (durations[currentIndex] == null) {
            durations[currentIndex] = this.adPlayer?.duration
        }

        // Progress positions are computed against the resolved duration. With a duration of 0,
        // onProgress never reports them.
        positionTracker.addProgressPositions(allAds[currentIndex], currentDuration())
        // Every delay is measured from the same start instant. For example, a start of 1000 ms
        // uptime read at 1450 ms gives 450 ms. Each event takes a fresh reading, so later states
        // carry equal or larger delays.
        val playDelay = (instant_loadAndPlayStartInstant?.let {
            SystemClock.uptimeMillis() - it
        })
            ?: 0L
        // The play delay, converted to seconds, offsets the timer, so elapsed time includes the
        // time spent before start.
        progressTimer?.setOffset(playDelay.toSecondsTimestamp())
        notifyListeners(
            BasicAdEvent(
                AdEvent.Type.State.DidStartPlaying,
                allAds[currentIndex],
                mapOf(
                    AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to playDelay
                )
            )
        )

        progressTimer?.updateElapsedTime()
        // Impressions are reported last, after DidStartPlaying has reached listeners and the
        // elapsed time has been refreshed.
        impressionsAndTrackingsReporting.reportImpressions(this, this.allAds[currentIndex], this.impressionFlags[currentIndex])
    }

    fun markHasCompanion(adId: String) {
        allAds.find { it.id == adId }?.let { ad ->
            ad.hasCompanion = true
        }
    }

    private fun reportError(errorMessage: String?, vastErrorCode: VASTErrorCode?) {
        val message = errorMessage ?: vastErrorCode?.errorDescription() ?: "Unknown error"
        // getOrNull tolerates index -1, so the analytics event is logged with a null ad.
        val ad = allAds.getOrNull(currentIndex)
        AdSDK.analytics?.log(
            AnalyticsEvent(
                name = "ad-manager-error",
                category = "ADREN",
                level = AnalyticsCollector.Level.ERROR,
                params = buildMap {
                    putAll(
                        eventParameters(
                            adBaseManager = this@AdBreakManager,
                            ad = ad,
                            customData = null
                        )
                    )
                    put("error", SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString())
                    // The message is cut to 200 characters. Without a VAST code, the general
                    // linear error code is reported.
                    put("errorMessage", message.take(200))
                    put("vastError", (vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString())
                },
                customData = analyticsLifecycle?.customData?.params?.mapValues { it.value }
            )
        )

        // Trackers and listeners are told only when an ad is current. The event type is chosen
        // from the player.
        if (currentIndex != -1) {
            val ad = this.allAds[currentIndex]
            impressionsAndTrackingsReporting.reportErrors(
                manager = this,
                ad = ad,
                vastError = vastErrorCode,
                imptWaterfallExecuted = this.impressionFlags[currentIndex]
            )
            val error = Error(message)
            val errorEventType = UtilsPhone.getErrorEventTypeFromPlayer(adPlayer)
            val event = BasicAdEvent(errorEventType, ad)
            listenerReference?.get()?.onEventErrorReceived(this, event, error)
            moduleListeners.forEach { listener ->
                listener.get()?.onEventErrorReceived(this, event, error)
            }
        }
    }
}
