/*
 * Plays a queue of ads through an AdPlayer and turns player callbacks into per-ad states, listener
 * events and tracking reports. prepare copies the initial ads into the live queue, builds one
 * state, started flag and duration slot per ad, enqueues every media URL on the player and
 * advances to the first ad. advance finalizes the current ad and steps to the next playable one,
 * passing over ads marked NotUsed or PlaybackError. When the last ad ends, advance reports empty
 * or no-ad URLs, sends AllAdsCompleted and releases the player. Every state change goes to the
 * base manager listener, the manager listener and every module listener. A PlaybackProgressTimer
 * calls onTick and onProgress, which drive volume tracking and position events through a
 * PositionScheduler.
 */
package ad.manager

import android.content.Context
import android.media.AudioManager
import app.module.event.ModuleEventImpl
import adplayer.InternalAdPlayer
import analytics.AnalyticsParams
import player.PlayerInfo
import ad.playback.BasicAdEvent
import ad.playback.PlaybackProgressTimer
import ad.playback.PlaybackProgressTimer.Listener as Listener2
import ad.playback.PositionScheduler
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdEvent.Type
import com.ad.core.adBaseManager.AdEvent.Type.Other
import com.ad.core.adBaseManager.AdEvent.Type.State
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adManager.AdManager
import com.ad.core.adManager.AdManagerListener
import com.ad.core.adManager.AdManagerSettings
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.ad.core.macro.MacroContext
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector.Level
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import java.lang.ref.WeakReference

/**
 * Takes the ads to play, an optional map from queue index to no-ad URLs, a requested ad count and
 * a fill flag. The fill flag decides whether missing slots up to the requested count produce
 * empty-ad events. One object acts as the manager API, the player listener and the progress timer
 * listener.
 */
class AdManagerImpl internal constructor(
        adsList: MutableList<AdDataForModules>, noAdUrlMap: Map<Int, List<String>>?, 
        requestedAdCountArg: Int, fillEnabledArg: Boolean
) : AdManager, AdBaseManagerForModules, AdPlayer.Listener, Listener2 {

    /**
     * The value lives inside analyticsLifecycle. Setting it builds a new AnalyticsLifecycle that
     * keeps the existing lifecycle id when there is one, so the id stays the same across updates.
     * Reading returns null until a lifecycle exists.
     */
    override var analyticsCustomData: AnalyticsCustomData?
        get() {
            return analyticsLifecycle?.customData
        }
        set(value) {
            val lifecycle = analyticsLifecycle
            if (lifecycle != null) {
                analyticsLifecycle =
                        AnalyticsLifecycle(value, lifecycle.id)
            } else {
                analyticsLifecycle =
                        AnalyticsLifecycle(value)
            }
        }

    override var adPlayer: AdPlayer? = null

    override var adManagerSettings: AdManagerSettings? = null

    override var adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>? = null

    /**
     * Returns the snapshot taken at construction, not the live adQueue. Ads inserted by addAd do
     * not appear here, and prepare rebuilds the queue from this snapshot.
     */
    override val ads: List<AdDataForModules>
        get() = initialAds

    /**
     * Reports 0.0 when no player is attached, for example after reset has dropped it.
     */
    override val currentTime: Double
        get() = adPlayer?.currentTime ?: 0.0

    override val impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting
        get() = reporting

    override var analyticsLifecycle: AnalyticsLifecycle? = null

    override var macroContext: MacroContext? = null

    override var videoViewId: Int? = null

    /**
     * Used only when greater than zero. In that case prepare sets preferredMaxBitRate on each ad
     * instead of assetQuality.
     */
    private var maxBitRate: Int = 0

    override var palNonceHandler: PalNonceHandlerInterface? = null

    private var baseManagerListener: WeakReference<AdBaseManagerListener>? = null

    private var managerListener: WeakReference<AdManagerListener>? = null

    /**
     * True from the end of prepare until the queue completes. Player callbacks and
     * finishCurrentTrack ignore events while it is false.
     */
    private var prepared: Boolean = false

    /**
     * Counts the ads that advance has begun since prepare, including ones that then fail for lack
     * of a media file. buildMacroContext uses it as the ad index.
     */
    private var startedAdCount = 0
    private var playbackScheduler: PlaybackProgressTimer? = null
    private val positionTracker: PositionScheduler = PositionScheduler()
    /**
     * This is the same list object that was passed to the constructor, so additions and clears
     * here also change the caller's list.
     */
    private val adQueue = adsList
    private var cachePolicies: Set<CachePolicy> = setOf()
    /**
     * Keyed by queue index. It is looked up for an ad as it starts and, at the end of the queue,
     * for the index adQueue.size.
     */
    private val noAdUrls: Map<Int, List<String>>? = noAdUrlMap
    private var assetQuality = AssetQuality.HIGH
    private val requestedAdCount: Int = requestedAdCountArg
    private val fillEnabled: Boolean = fillEnabledArg
    private var enqueueEnabled = true
    private val initialAds = adsList.toList()
    private val moduleListeners = HashSet<WeakReference<AdManagerModuleListener>>()
    private var finished = false
    /**
     * Set by onEnded and consumed by the next advance. If play had been requested, that advance
     * calls play again so playback continues into the next ad.
     */
    private var trackEndPending = false
    /**
     * Lets an advance that follows a finished track continue playback automatically. reset clears
     * it.
     */
    private var playRequested = false
    /**
     * The last sampled music stream volume. onTick compares it on every tick to detect system
     * volume changes.
     */
    private var currentVolume = 0
    /**
     * Stays null until the first advance. handleVolumeChange reports mute or unmute only when it
     * is true or false.
     */
    private var muted: Boolean? = null

    /**
     * states, startedFlags and durations run parallel to adQueue. prepare adds one entry per ad
     * and addAd grows them together with the queue. Every lookup by currentIndex relies on them
     * being as long as the queue.
     */
    private var states: ArrayList<Type.State> = arrayListOf()
    private var startedFlags: ArrayList<Boolean> = arrayListOf()
    private var durations: ArrayList<Double?> = arrayListOf()
    /**
     * -1 means no ad is current, which holds before the first advance and after the queue
     * completes.
     */
    private var currentIndex: Int = -1
    private val reporting: ImpressionsAndTrackingsReporting = ImpressionsAndTrackingsReporting()

    /**
     * Closes the current ad and moves on. When reachedEnd is true, progress is forced to the full
     * duration so the remaining position events fire; otherwise only the elapsed time is sampled.
     * DidFinishPlaying is sent only for ads that really started. A null reachedEnd counts as
     * false, and nothing happens before prepare.
     */
    private fun finishCurrentTrack(reachedEnd: Boolean?) {
        val completed = reachedEnd ?: false
        if (!this.prepared) return
        if (currentIndex != -1) {
            if (completed) {
                // Passing the duration itself gives a progress of exactly 1.0 in onProgress, which
                // releases every position up to the end.
                onProgress(getCurrentDuration())
            } else {
                playbackScheduler?.updateElapsedTime()
            }
            playbackScheduler?.finish()
            playbackScheduler?.updateElapsedTime()
            if (startedFlags[currentIndex]) {
                setState(State.DidFinishPlaying)
            }
        }
        // advance runs even when no ad is current, which is how the first ad or the end of an
        // empty queue is reached.
        advance()
    }

    private fun logPause(adData: AdDataForModules?) {
        event("ad-manager-pause", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
    }

    private fun logPlay(adData: AdDataForModules?) {
        event("ad-manager-play", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
    }

    private fun logResume(adData: AdDataForModules?) {
        event("ad-manager-resume", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
    }

    /**
     * The event params and the lifecycle's custom params are passed separately, each as a mutable
     * copy. Nothing is logged while AdSDK.analytics is null.
     */
    private fun event(id: String, category: String, level: Level, params: Map<String, Any>) {
        val analyticsEvent = AnalyticsEvent(
                id, category, level, params.toMutableMap(), analyticsLifecycle?.customData?.params?.toMutableMap()
        )
        AdSDK.analytics?.log(analyticsEvent)
    }

    /**
     * Module listeners receive every volume change. MUTE and UNMUTE trackings fire only on a
     * transition, and only while an ad is current. Unmute needs both the player volume and the
     * system volume above zero; mute needs either one at zero. Example: muted is false, player
     * volume 0.8, system volume drops to 0, so currentVolume is 0, MUTE is reported and muted
     * becomes true.
     */
    private fun handleVolumeChange(volume: Float) {
        val adData = if (currentIndex == -1) null else adQueue[currentIndex]
        val moduleEvent = ModuleEventImpl(
                Other.VolumeChanged, this, adData, mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to volume)
        )
        dispatchModuleEvent(moduleEvent)
        if (adData != null) {
            if (muted == true && volume > 0.0f && currentVolume > 0) {
                muted = false
                reporting.reportTrackings(
                        this, adData, getCurrentDuration(), Tracking.EventType.UNMUTE, Tracking.MetricType.LINEAR_AD_METRIC, true
                )
            } else if (muted == false && (volume == 0.0f || currentVolume == 0)) {
                muted = true
                reporting.reportTrackings(
                        this, adData, getCurrentDuration(), Tracking.EventType.MUTE, Tracking.MetricType.LINEAR_AD_METRIC, true
                )
            }
        }
    }

    /**
     * Gives the current ad its final state, Completed unless it failed. If that ad was the last,
     * the queue ends; otherwise advance moves forward and recurses past ads that are NotUsed,
     * failed or lack a media file. From -1 with an empty queue, currentIndex equals size - 1 (-1
     * == -1), so the end branch runs at once.
     */
    private fun advance() {
        if (currentIndex in 0..adQueue.size - 1) {
            // A failed ad keeps PlaybackError; setting it again sends that state to the listeners
            // once more.
            if (states[currentIndex] == State.PlaybackError) {
                setState(State.PlaybackError)
            } else {
                setState(State.Completed)
            }
        }
        if (currentIndex == adQueue.size - 1) {
            // Fill applies when fewer ads are queued than requested. Example: requestedAdCount 3,
            // two ads, currentIndex 1. No-ad URLs stored for index 2 are reported once, then one
            // EmptyAd event and one empty-ad report go out per missing slot (3 - 2 = 1).
            if (fillEnabled && requestedAdCount > 0 && currentIndex < requestedAdCount - 1) {
                val index: Int = adQueue.size
                val rawNoAdUrlSet = noAdUrls?.get(index)
                if (noAdUrls != null && rawNoAdUrlSet != null) {
                    logEmptyAd(adQueue.getOrNull(currentIndex))
                    rawNoAdUrlSet.forEach { url ->
                        reporting.reportNoAdUrl(this, url)
                    }
                }
                val start = adQueue.size
                for (i in start until requestedAdCount) {
                    dispatchEvent(BasicAdEvent(Other.EmptyAd, null))
                    reporting.reportEmptyAdUrl(this)
                }
            } else {
                // Without fill, only the no-ad URLs stored at index adQueue.size are reported,
                // each as an EmptyAd event.
                reportNoAdUrls(adQueue.size)
            }
            // Teardown resets the index to -1, sends the final event, stops the timer, removes
            // this listener and resets the player. Setting prepared to false turns later player
            // callbacks into no-ops until prepare runs again.
            currentIndex = -1
            dispatchEvent(BasicAdEvent(State.AllAdsCompleted, null))
            playbackScheduler?.stop()
            finished = true
            adPlayer?.removeListener(this)
            prepared = false
            adPlayer?.reset()
            return
        }
        currentIndex++
        currentVolume = getSystemVolume()
        // The muted flag starts from the real volumes of the new ad, so handleVolumeChange reports
        // only genuine transitions.
        muted = adPlayer?.volume == 0.0f || currentVolume == 0
        // Ads marked NotUsed, for example by reset, report that state and are passed over.
        if (states[currentIndex] == State.NotUsed) {
            reportTrackingState()
            advance()
            return
        }
        if (states[currentIndex] == State.PlaybackError) {
            advance()
            return
        }
        // Per-ad reporting and position tracking are cleared before the new ad begins, so its
        // events start fresh.
        playbackScheduler?.reset()
        reporting.cleanup()
        positionTracker.reset()
        ++startedAdCount
        if (adQueue[currentIndex].hasFoundMediaFile) {
            val state = states[currentIndex]
            // Continues from wherever preloading has reached: load the ad if it is untouched, hold
            // the timer while it is still loading, or send the Loaded position at once if it is
            // already ready.
            when (state) {
                State.Initialized -> adPlayer?.load(adQueue[currentIndex].mediaUrlString ?: "")
                State.PreparingForPlay -> playbackScheduler?.pause()
                State.ReadyForPlay -> positionTracker.advanceTo(Type.Position.Loaded)?.let { dispatchPositionEvents(it) }
                else -> {}
            }
            if (trackEndPending) {
                trackEndPending = false
                if (playRequested) {
                    play()
                }
            }
        } else {
            // With no media file, handleError records FILE_NOT_FOUND. setState(Unknown) then
            // replaces the PlaybackError that handleError stored, so the following advance marks
            // the ad Completed before moving on.
            handleError(null, VASTErrorCode.FILE_NOT_FOUND)
            setState(State.Unknown)
            advance()
        }
    }

    /**
     * Sends the current ad's stored state both as a listener event and as a tracking report. It
     * needs a current ad.
     */
    private fun reportTrackingState() {
        val state = states[currentIndex]
        val adData = adQueue[currentIndex]
        val duration = getCurrentDuration()
        dispatchEvent(BasicAdEvent(state, adData))
        reporting.reportTrackings(this, adData, duration, state, true)
    }

    /**
     * Describes the ad player while an ad is current and the content player otherwise. The values
     * are applied to Utils.deepCopy(macroContext), or to a new MacroContext when that returns
     * null, and that object is returned.
     */
    override fun buildMacroContext(): MacroContext {
        val playhead = if (currentIndex != -1) adPlayer?.currentTime else AdSDK.integratorContext?.contentPlayer?.currentTime
        val adPlayhead = if (currentIndex != -1) adPlayer?.currentTime else null
        val contentPlayhead = if (currentIndex == -1) AdSDK.integratorContext?.contentPlayer?.currentTime else null
        val adVideoUrlString = if (currentIndex != -1) adQueue[currentIndex].mediaUrlString else null
        val adServingId = if (currentIndex != -1) adQueue[currentIndex].inlineAd?.inLine?.adServingId else null
        val playerCapabilities = if (currentIndex != -1) {
            adPlayer?.playerCapabilities
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerCapabilities
        }
        val playerState = if (currentIndex != -1) adPlayer?.playerState else AdSDK.integratorContext?.contentPlayer?.playerState
        val adType = if (currentIndex != -1) {
            adQueue[currentIndex].apparentAdType()
        } else {
            AdSDK.integratorContext?.adType
        }
        val playerInfo = PlayerInfo.describe(adPlayer)
        val adIndex = startedAdCount
        val context = MacroContext(
                null, null, playhead, contentPlayhead, null, null,
                adIndex, null, adType, null, null, playerInfo, null, null, null, null, 
                playerCapabilities, playerState, adPlayhead, adVideoUrlString, adServingId, null, null
        )
        val copy = Utils.deepCopy(macroContext) ?: MacroContext()
        copy.updateContext(context)
        return copy
    }

    /**
     * Inserts the ad right after the current one so it plays next. With no current ad (-1) it goes
     * to the front, and the player queue gets the same position.
     */
    override fun addAd(adData: AdDataForModules) {
        event("ad-manager-add-ad", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
        adQueue.add(currentIndex + 1, adData)
        states.add(currentIndex + 1, State.Initialized)
        startedFlags.add(currentIndex + 1, false)
        durations.add(null)
        val moduleEvent = ModuleEventImpl(Other.AdAdded, this, adData)
        dispatchModuleEvent(moduleEvent)
        dispatchEvent(BasicAdEvent(State.Initialized, adData))
        adPlayer?.enqueue(adData.mediaUrlString ?: "", currentIndex + 1)
    }

    /**
     * Converts the playhead into a fraction of the ad's duration, snapping to 1.0 within 0.3 s of
     * the end. Example: duration 30, time 29.8 gives 1.0, and time 15 gives 0.5. Nothing happens
     * while the duration is unknown (0).
     */
    override fun onProgress(time: Double) {
        if (currentIndex == -1) return
        val duration = getCurrentDuration()
        if (duration > 0) {
            val progress = if (Math.abs(time - duration) < 0.3) 1.0 else time / duration
            positionTracker.updateProgress(progress)?.let { dispatchPositionEvents(it) }
        }
    }

    /**
     * Prefers the duration read from the player when the ad started, then the ad's own duration,
     * then 0.
     */
    private fun getCurrentDuration(): Double {
        if (currentIndex == -1) return 0.0
        return durations[currentIndex] ?: adQueue[currentIndex].duration ?: 0.0
    }

    /**
     * Reports the no-ad URLs stored for the given index. Each becomes an EmptyAd event carrying
     * the URL plus a no-ad report. Nothing happens when the index has no entry.
     */
    private fun reportNoAdUrls(index: Int) {
        val rawNoAdUrlSet = noAdUrls?.get(index)
        if (noAdUrls == null || rawNoAdUrlSet == null) {
            return
        }
        logEmptyAd(adQueue.getOrNull(currentIndex))
        for (noAdUrl in rawNoAdUrlSet) {
            val extraData = mapOf(AdEvent.ExtraAdDataKeys.EVENT_NO_AD_URL_KEY.rawValue to noAdUrl)
            val adEvent = BasicAdEvent(Other.EmptyAd, null, extraData)
            dispatchEvent(adEvent)
            reporting.reportNoAdUrls(this, noAdUrl, true)
        }
    }

    /**
     * Ignored when no ad is current. DidStartPlaying also sets the ad's started flag.
     */
    private fun setState(state: Type.State) {
        if (currentIndex in 0..adQueue.size - 1) {
            states[currentIndex] = state
            if (state == State.DidStartPlaying) {
                startedFlags[currentIndex] = true
            }
            dispatchEvent(BasicAdEvent(state, adQueue[currentIndex]))
        }
    }

    /**
     * Events go first to the base manager listener, then to the manager listener, then to the
     * module listeners. Cleared weak references are skipped.
     */
    private fun dispatchEvent(event: AdEvent) {
        baseManagerListener?.get()?.onEventReceived(this, event)
        managerListener?.get()?.onEventReceived(this, event)
        for (adl in moduleListeners) {
            adl.get()?.onEventReceived(this, event)
        }
    }

    private fun logEmptyAd(adData: AdDataForModules?) {
        event("ad-manager-empty-ad", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
    }

    private fun dispatchModuleEvent(event: ModuleEvent) {
        for (adl in moduleListeners) {
            adl.get()?.onModuleEventReceived(this, event)
        }
    }

    /**
     * Works out which ad an error belongs to. If the message contains a URL equal to some ad's
     * media URL, that ad is blamed; otherwise the current ad is. The ad is marked PlaybackError
     * and its errors are reported only once, and listeners hear of it only when the blamed ad is
     * the current one. Any later error for the same ad is only logged.
     */
    private fun handleError(s: String?, code: VASTErrorCode?) {
        val errorMessage = s ?: code?.errorDescription() ?: "Unknown error"
        var adData: AdDataForModules? = null
        var adIndex = currentIndex
        if (s != null) {
            val regex = Regex("((?:(?:https?|ftp|file)://|www\\.|ftp\\.)(?:\\([-A-Z0-9+&@#/%=~_|\$?!:,.]*\\)|[-A-Z0-9+&@#/%=~_|\$?!:,.])*(?:\\([-A-Z0-9+&@#/%=~_|\$?!:,.]*\\)|[A-Z0-9+&@#/%=~_|\$]))",
                setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
            val matchResult = regex.find(s)
            if (matchResult != null) {
                adData = adQueue.firstOrNull { it.mediaUrlString == matchResult.groupValues.first() }
            }
            adIndex = if (adData != null) {
                adQueue.indexOf(adData)
            } else {
                adIndex
            }
        }
        if (adData == null && currentIndex != -1) {
            adData = adQueue[currentIndex]
        }
        // The message is cut to 200 characters. Without a code, the VAST error is logged as
        // GENERAL_LINEAR_ERROR.
        event("ad-manager-error", "ADREN", Level.ERROR, AnalyticsParams.buildParams(this, adData, null) + mapOf(
                "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
                "errorMessage" to errorMessage.take(200),
                "vastError" to (code ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
        ))
        adData?.let { ad ->
            if (states[adIndex] != State.PlaybackError) {
                states[adIndex] = State.PlaybackError
                reporting.reportErrors(this, ad, code, true)
                val error = Error(errorMessage)
                val event = BasicAdEvent(UtilsPhone.getErrorEventTypeFromPlayer(adPlayer), ad)
                if (adIndex == currentIndex) {
                    baseManagerListener?.get()?.onEventErrorReceived(this, event, error)
                    managerListener?.get()?.onEventErrorReceived(this, ad, error)
                    for (adl in moduleListeners) {
                        adl.get()?.onEventErrorReceived(this, event, error)
                    }
                }
            }
        }
    }

    /**
     * Listeners are held weakly. WeakReference compares by identity, so adding the same listener
     * twice makes two entries and that listener gets every event twice.
     */
    override fun addModuleListener(listener: AdManagerModuleListener) {
        moduleListeners.add(WeakReference(listener))
    }

    /**
     * Each position is sent to the listeners and also reported as a tracking for the current ad,
     * so callers must make sure an ad is current.
     */
    private fun dispatchPositionEvents(list: List<Type.Position>) {
        for (position in list) {
            dispatchEvent(BasicAdEvent(position, adQueue[currentIndex]))
            reporting.reportTrackings(this, adQueue[currentIndex], getCurrentDuration(), position, true)
        }
    }

    /**
     * Marks the current ad DidSkip if it started and NotUsed otherwise, then ends it. With
     * tracking, the state and skip analytics are reported and the player seeks to the track end,
     * whose callback finishes the ad. Without tracking, onSeekToTrackEnd is called directly. With
     * no current ad and an empty queue, it only advances, which ends the queue.
     */
    private fun performSkip(withTracking: Boolean) {
        val player = adPlayer ?: return
        if (currentIndex != -1) {
            states[currentIndex] = if (startedFlags[currentIndex]) {
                State.DidSkip
            } else {
                State.NotUsed
            }
            if (withTracking) {
                reportTrackingState()
                val adData = adQueue.getOrNull(currentIndex)
                val params = AnalyticsParams.buildParams(this, adData, null).toMutableMap()
                adPlayer?.let {
                    params["playhead"] = it.currentTime.toMillisecondsTimestamp()
                }
                // skippable is true when the ad declares a skip offset.
                params["skippable"] = adData?.skipOffset != null
                event("ad-manager-skip-ad", "ADREN", Level.INFO, params)
            }
            if (!finished) {
                if (withTracking) {
                    player.seekToTrackEnd()
                } else {
                    onSeekToTrackEnd(currentIndex)
                }
            }
        } else if (adQueue.size == 0) {
            if (!finished) {
                advance()
            }
        }
    }

    /**
     * Runs once per ad, on its first play. It reports no-ad URLs stored at this index, records
     * DidStartPlaying and takes the player's duration if none is known. It then registers position
     * thresholds for that duration and reports impressions. The started-flag check turns repeated
     * onPlay calls into no-ops.
     */
    private fun markTrackStarted() {
        if (!prepared) return
        if (currentIndex != -1 && !startedFlags[currentIndex]) {
            reportNoAdUrls(currentIndex)
            states[currentIndex] = State.DidStartPlaying
            startedFlags[currentIndex] = true
            if (durations[currentIndex] == null) {
                durations[currentIndex] = adPlayer?.duration
            }
            positionTracker.addProgressPositions(adQueue[currentIndex], getCurrentDuration())
            playbackScheduler?.setOffset()
            dispatchEvent(BasicAdEvent(State.DidStartPlaying, adQueue[currentIndex]))
            playbackScheduler?.updateElapsedTime()
            reporting.reportImpressions(this, adQueue[currentIndex], true)
        }
    }

    /**
     * Pauses the player only in states where playback is active or about to start. A pause before
     * any ad is current is logged as an integration event.
     */
    override fun pause() {
        if (currentIndex == -1) {
            event("ad-manager-pause-no-prepare", "INTEGRATION", Level.INFO, AnalyticsParams.buildParams(this, null, null))
        }
        adPlayer?.let { player ->
            val state = if (currentIndex != -1) states[currentIndex] else State.Unknown
            when (state) {
                State.DidStartPlaying,
                State.DidResumePlaying,
                State.PreparingForPlay,
                State.ReadyForPlay,
                State.WillStartBuffering,
                State.DidFinishBuffering -> {
                    player.pause()
                }
                else -> {}
            }
        }
    }

    /**
     * On an empty, unfinished queue, play ends the queue at once, and a failed current ad is
     * passed over first. The player starts only if the current ad is Initialized, preparing or
     * ready and its playhead is 0, so play does not resume a paused ad.
     */
    override fun play() {
        playRequested = true
        if (currentIndex == -1 && adQueue.size == 0 && !finished) {
            advance()
            return
        }
        if (currentIndex != -1 && states[currentIndex] == State.PlaybackError) {
            advance()
        }
        if (currentIndex == -1) {
            event("ad-manager-play-no-prepare", "INTEGRATION", Level.INFO, AnalyticsParams.buildParams(this, null, null))
        }
        adPlayer?.let { player ->
            val state = if (currentIndex != -1) states[currentIndex] else State.Unknown
            if ((state == State.Initialized || state == State.PreparingForPlay || state == State.ReadyForPlay) && player.currentTime == 0.0) {
                player.play()
            }
        }
    }

    /**
     * Resets everything for a new run. It rebuilds the queue from the snapshot, detaches from any
     * previous player and applies settings. It then creates fresh per-ad lists in the Initialized
     * state, enqueues each media URL at its index and starts the timer. Listeners set before this
     * call receive the initial events, and an empty queue sends ReadyForPlay instead of advancing.
     */
    override fun prepare() {
        event("ad-manager-prepare", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, null, null))
        adQueue.clear()
        adQueue.addAll(ads)
        if (prepared) {
            adPlayer?.removeListener(this)
            prepared = false
        }
        // Uses an InternalAdPlayer when the settings provide no player.
        adPlayer = adManagerSettings?.adPlayerInstance ?: InternalAdPlayer()
        adManagerSettings?.cachePolicy?.let {
            cachePolicies = it
        }
        adManagerSettings?.assetQuality?.let {
            assetQuality = it
        }
        adManagerSettings?.enqueueEnabled?.let {
            enqueueEnabled = it
        }
        adManagerSettings?.videoViewId?.let {
            videoViewId = it.toInt()
        }
        adManagerSettings?.maxBitRate?.let {
            maxBitRate = it.toInt()
        }
        adPlayer?.cacheAssetsHint = cachePolicies.contains(CachePolicy.ASSETS)
        adPlayer?.enqueueEnabledHint = enqueueEnabled

        // A positive maxBitRate takes priority: each ad gets either preferredMaxBitRate or
        // assetQuality, never both.
        for (adData in adQueue) {
            if (maxBitRate > 0) {
                adData.preferredMaxBitRate = maxBitRate
            } else {
                adData.assetQuality = assetQuality
            }
        }
        playbackScheduler = PlaybackProgressTimer(adPlayer)
        playbackScheduler?.setListener(this)
        currentVolume = getSystemVolume()
        dispatchEvent(BasicAdEvent(State.FirstAdWillInitialize, null))
        currentIndex = -1
        startedAdCount = 0
        finished = false
        states.clear()
        startedFlags.clear()
        durations.clear()
        val count = adQueue.size
        for (i in 0..count - 1) {
            states.add(State.Initialized)
            startedFlags.add(false)
            durations.add(null)
            val s = states[i]
            val ad = adQueue[i]
            dispatchEvent(BasicAdEvent(s, ad))
        }
        // The listener is attached and prepared is set before enqueueing, so loading callbacks
        // raised while enqueueing pass the prepared check.
        adPlayer?.addListener(this)
        prepared = true
        for (i in 0..adQueue.size - 1) {
            adPlayer?.enqueue(adQueue[i].mediaUrlString ?: "", i)
        }
        val prepareEvent = ModuleEventImpl(Other.Prepare, this)
        dispatchModuleEvent(prepareEvent)
        playbackScheduler?.start()
        if (adQueue.size > 0) {
            advance()
        } else {
            dispatchEvent(BasicAdEvent(State.ReadyForPlay, null))
        }
    }

    override fun removeAdBaseManagerAdapter() {
        this.adBaseManagerAdapter = null
    }

    override fun removeAdBaseManagerListener() {
        this.baseManagerListener = null
    }

    override fun removeAdManagerListener() {
        this.managerListener = null
    }

    /**
     * Marks every ad after the current one NotUsed and ends the current ad through performSkip
     * without tracking. The advance that follows reports each NotUsed ad and reaches the end of
     * the queue. The player is then reset and dropped; with no player attached, reset does
     * nothing.
     */
    override fun reset() {
        val adData = adQueue.getOrNull(currentIndex)
        event("ad-manager-reset", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
        playRequested = false
        adPlayer?.let { player ->
            if (currentIndex != -1) {
                for (i in currentIndex + 1 until adQueue.size) {
                    states[i] = State.NotUsed
                }
            }
            performSkip(false)
            player.reset()
            adPlayer = null
        }
    }

    /**
     * Unlike play, this ignores the playhead, but it starts the player only from the paused,
     * loading, ready or buffering states.
     */
    override fun resume() {
        adPlayer?.let { player ->
            val state = if (currentIndex != -1) states[currentIndex] else State.Unknown
            when (state) {
                State.DidPausePlaying,
                State.PreparingForPlay,
                State.ReadyForPlay,
                State.WillStartBuffering,
                State.DidFinishBuffering -> player.play()
                else -> {}
            }
        }
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        this.adBaseManagerAdapter = WeakReference(adapter)
    }

    override fun setListener(listener: AdBaseManagerListener) {
        baseManagerListener = WeakReference(listener)
    }

    override fun setListener(listener: AdManagerListener) {
        managerListener = WeakReference(listener)
    }

    /**
     * The current ad is marked failed through handleError and finished at once. Nothing happens
     * while no player is attached.
     */
    override fun skipAd(error: Error) {
        adPlayer?.let {
            if (currentIndex != -1 && currentIndex < adQueue.size) {
                handleError(error.message, VASTErrorCode.GENERAL_LINEAR_ERROR)
                onSeekToTrackEnd(currentIndex)
            } else {
                if (adQueue.isEmpty() && !finished) {
                    advance()
                }
            }
        }
    }

    override fun skipAd() {
        if (currentIndex == -1) {
            event("ad-manager-skip-no-prepare", "INTEGRATION", Level.INFO, AnalyticsParams.buildParams(this, null, null))
        }
        val adData = adQueue.getOrNull(currentIndex)
        event("ad-manager-skip", "ADREN", Level.INFO, AnalyticsParams.buildParams(this, adData, null))
        performSkip(true)
    }

    /**
     * Reads the music stream volume, or returns 5 when no application context is available.
     */
    private fun getSystemVolume(): Int {
        return AdSDK.applicationContext?.let {
            (it.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
        } ?: 5
    }

    /**
     * The elapsed time is sampled before the timer pauses, so the time spent buffering is not
     * counted toward progress. onBufferingFinished resumes the timer.
     */
    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread {
            if (!prepared || currentIndex == -1) return@runIfOnMainThread
            states[currentIndex] = State.WillStartBuffering
            playbackScheduler?.updateElapsedTime()
            dispatchEvent(BasicAdEvent(states[currentIndex], adQueue[currentIndex]))
            playbackScheduler?.pause()
        }
    }

    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread {
            if (!prepared || currentIndex == -1) return@runIfOnMainThread
            states[currentIndex] = State.DidFinishBuffering
            playbackScheduler?.resume()
            dispatchEvent(BasicAdEvent(states[currentIndex], adQueue[currentIndex]))
            playbackScheduler?.updateElapsedTime()
        }
    }

    override fun onEnded() {
        // With no current ad the started flag is null, which counts as not completed.
        UtilsPhone.runIfOnMainThread {
            // Makes the next advance resume playback if play was requested.
            trackEndPending = true
            finishCurrentTrack(startedFlags.getOrNull(currentIndex))
        }
    }

    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread {
            if (prepared) {
                handleError(error, null)
            }
        }
    }

    /**
     * index names the queued ad being loaded, or the current ad when it is null. The timer is held
     * only when the current ad is loading from Initialized. Any valid index becomes
     * PreparingForPlay, including preloads of later ads.
     */
    override fun onLoading(index: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (prepared) {
                val foundIndex = index ?: currentIndex
                if (currentIndex != -1 && currentIndex == foundIndex && states[currentIndex] == State.Initialized) {
                    playbackScheduler?.pause()
                }
                if (foundIndex in 0..adQueue.size - 1) {
                    states[foundIndex] = State.PreparingForPlay
                    dispatchEvent(BasicAdEvent(states[foundIndex], adQueue[foundIndex]))
                }
            }
        }
    }

    /**
     * Checks whether the current ad was preparing before its state is overwritten. Only then, and
     * only if the finished index is the current ad, is the timer resumed and the Loaded position
     * sent. Failed ads keep PlaybackError.
     */
    override fun onLoadingFinished(index: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (prepared) {
                var shouldAdvancePosition = false
                if (currentIndex != -1 && states[currentIndex] == State.PreparingForPlay) {
                    shouldAdvancePosition = true
                }
                val foundIndex: Int = index ?: currentIndex
                if (foundIndex in 0 until adQueue.size && states[foundIndex] != State.PlaybackError) {
                    states[foundIndex] = State.ReadyForPlay
                    dispatchEvent(BasicAdEvent(states[foundIndex], adQueue[foundIndex]))
                }
                if (currentIndex != -1 && currentIndex == foundIndex && shouldAdvancePosition) {
                    playbackScheduler?.resume()
                    positionTracker.advanceTo(Type.Position.Loaded)?.let { dispatchPositionEvents(it) }
                }
            }
        }
    }

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
        super<AdPlayer.Listener>.onMetadata(metadataList)
    }

    /**
     * Elapsed time is sampled both before and after the timer pauses. Then the DidPausePlaying
     * state is reported and logged.
     */
    override fun onPause() {
        UtilsPhone.runIfOnMainThread {
            if (!prepared || currentIndex == -1) return@runIfOnMainThread
            states[currentIndex] = State.DidPausePlaying
            playbackScheduler?.updateElapsedTime()
            playbackScheduler?.pause()
            playbackScheduler?.updateElapsedTime()
            reportTrackingState()
            logPause(adQueue.getOrNull(currentIndex))
        }
    }

    /**
     * markTrackStarted acts only on an ad's first play, but every play is logged.
     */
    override fun onPlay() {
        UtilsPhone.runIfOnMainThread {
            markTrackStarted()
            logPlay(adQueue.getOrNull(currentIndex))
        }
    }

    /**
     * The timer resumes before the DidResumePlaying state is reported, and elapsed time is sampled
     * last.
     */
    override fun onResume() {
        UtilsPhone.runIfOnMainThread {
            if (!prepared || currentIndex == -1) return@runIfOnMainThread
            states[currentIndex] = State.DidResumePlaying
            playbackScheduler?.resume()
            reportTrackingState()
            logResume(adQueue.getOrNull(currentIndex))
            playbackScheduler?.updateElapsedTime()
        }
    }

    /**
     * Finishes the current ad as not completed, so its positions are not forced to the end.
     */
    override fun onSeekToTrackEnd(index: Int) {
        UtilsPhone.runIfOnMainThread {
            finishCurrentTrack(false)
        }
    }

    override fun onSkipAd(error: Error) {
        UtilsPhone.runIfOnMainThread {
            skipAd(error)
        }
    }

    /**
     * The player has moved to its next queued item. The previous ad is finished as completed,
     * which releases its remaining positions, and advance moves on. markTrackStarted then starts
     * the new ad immediately instead of waiting for onPlay.
     */
    override fun onTrackChanged(index: Int) {
        UtilsPhone.runIfOnMainThread {
            finishCurrentTrack(true)
            markTrackStarted()
        }
    }

    override fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {
        super<AdPlayer.Listener>.onVideoSizeChanged(player, width, height)
    }

    override fun onVolumeChanged(volume: Float) {
        UtilsPhone.runIfOnMainThread {
            super<AdPlayer.Listener>.onVolumeChanged(volume)
            handleVolumeChange(volume)
        }
    }

    /**
     * Samples the system volume on every tick. When it differs from the last sample, currentVolume
     * is updated and the mute logic runs with the player's volume, which is 0 when no player is
     * attached.
     */
    override fun onTick() {
        val volume = adPlayer?.volume ?: 0.0f
        val systemVolume = getSystemVolume()
        if (currentVolume != systemVolume) {
            currentVolume = systemVolume
            UtilsPhone.runIfOnMainThread {
                handleVolumeChange(volume)
            }
        }
    }
}
