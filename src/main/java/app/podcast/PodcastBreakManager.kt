/*
 * Plays the ads placed inside a podcast stream. loadAds turns fetched ads into slots sorted by
 * stream position, and updateAdBreakIfNeeded maps the player's current time onto a slot, ending
 * the previous ad and starting the new one. Per-ad data lives in parallel lists indexed by
 * currentIndex, which is -1 while no ad is active. Player callbacks and the progress timer's
 * onProgress move those states forward, notify the main listener and the module listeners, and
 * send trackings through impressionsAndTrackingsReporting. Most player callbacks do nothing until
 * attachPlayers has run. An extended ad can be inserted after the current ad and removed later,
 * which switches the active timer between the main and extended players.
 */
package app.podcast

import android.content.Context
import android.media.AudioManager
import obleno.podcast.PodcastAdData
import app.module.event.ModuleEventImpl
import ad.playback.BasicAdEvent
import ad.playback.PlaybackProgressTimer
import ad.playback.PositionScheduler
import analytics.AnalyticsParams
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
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
import com.ad.core.podcast.AdPodcastManager
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import player.PlayerInfo
import java.lang.ref.WeakReference

/**
 * Plays the ads inserted into a podcast stream as a chain of ad breaks, following the
 * position of the podcast player and reporting states, positions, impressions and trackings.
 *
 * @property podcastManager The podcast manager that is notified when ad breaks start and end.
 */
class PodcastBreakManager(private val podcastManager: AdPodcastManager)
    : AdBaseManagerForModules, AdPlayer.Listener, PlaybackProgressTimer.Listener {

    /**
     * Slots in stream order; each index matches the same index in ads, states, started, durations
     * and reportFlags, so every insertion or removal must change all six lists together.
     */
    internal val slots: MutableList<PodcastAdData> = ArrayList()

    /**
     * Ad data of each slot in the same order as slots; currentIndex selects the active entry.
     */
    override val ads: MutableList<AdDataForModules> = ArrayList()
    /**
     * Listeners are held weakly and a cleared reference is skipped through it.get(); WeakReference
     * compares by identity, so adding the same listener twice stores two entries.
     */
    private var moduleListeners = hashSetOf<WeakReference<AdManagerModuleListener>>()
    override var analyticsLifecycle: AnalyticsLifecycle? = null;
    override var macroContext: MacroContext? = null
    override var videoViewId: Int? = null
    override var palNonceHandler: PalNonceHandlerInterface? = null
    /**
     * Single main listener, held weakly and replaced by each setListener call.
     */
    private var listenerRef: WeakReference<AdBaseManagerListener>? = null
    private var adapterRef: WeakReference<AdBaseManagerAdapter>? = null
    override var adPlayer: AdPlayer? = null
    /**
     * Second player used for extended ads; extendedTracker follows its progress.
     */
    private var extendedAdPlayer: AdPlayer? = null

    /**
     * Set only by attachPlayers; player callbacks, and the ending step in updateAdBreakIfNeeded,
     * check it before acting.
     */
    private var attached = false
    /**
     * Starts as the loaded ad count, goes up and down with extended ads, and is passed into the
     * macro context.
     */
    private var adCount: Int = 0
    /**
     * Slot being played or null; updateAdBreakIfNeeded compares it with the slot found for the
     * current time to detect a change.
     */
    internal var currentSlot : PodcastAdData? = null
    /**
     * Holds the main timer while an extended ad plays, so that removeExtendedAd can restore it.
     */
    private var previousTracker : PlaybackProgressTimer? = null
    private var currentTracker : PlaybackProgressTimer? = null
    private var extendedTracker : PlaybackProgressTimer? = null

    /**
     * Maps each ad id to its start position in the stream, with -1.0 when the position is unknown;
     * an id seen twice keeps the later value.
     */
    private val durationsById = LinkedHashMap<String, Double>()
    /**
     * Last state of each ad, by slot index.
     */
    internal val states = mutableListOf<AdEvent.Type.State>()
    /**
     * True once an ad reached DidStartPlaying; this chooses DidSkip over NotUsed and decides
     * whether DidFinishPlaying is sent.
     */
    private val started = mutableListOf<Boolean>()
    /**
     * Duration of each ad taken at load time; null makes getCurrentDuration fall back to the ad
     * data.
     */
    private val durations = mutableListOf<Double?>()
    /**
     * Per-ad isAlternative flag, passed to every impression, tracking and error report for that
     * ad.
     */
    private val reportFlags = mutableListOf<Boolean>()

    /**
     * Index of the inserted extended ad, or -1 when there is none.
     */
    private var extendedIndex = -1

    /**
     * Index of the active ad, or -1; most methods return early on -1 before touching the lists.
     */
    private var currentIndex = -1
    /**
     * Null until loadAds or insertExtendedAd samples it; while it is null, handleVolumeChange
     * reports neither mute nor unmute.
     */
    private var isMuted: Boolean? = null
    /**
     * Last sampled music-stream volume; the starting 5 matches the fallback of getSystemVolume.
     */
    private var currentVolume = 5
    override val impressionsAndTrackingsReporting = ImpressionsAndTrackingsReporting()
    /**
     * Decides which position events are due; it is reset for each ad.
     */
    private var positionTracker = PositionScheduler()

    /**
     * Inserts an extended ad right after the current ad and starts it.
     * If the current ad has not completed, playback seeks past its slot and it is ended first.
     * @param ad The ad to be inserted.
     */
    fun insertExtendedAd(ad: AdDataForModules,  isAlternative : Boolean) {
        // The extended ad goes right after the current ad; with no current ad (-1) it goes to
        // index 0.
        extendedIndex = currentIndex + 1
        val slot = PodcastAdData(ad)


        println("AdPodcastBreakManager::insertExtendedAd at ${extendedIndex} ParametersString=${ad.adParametersString} Companion=${ad.hasFoundCompanion}")


        // An unfinished current ad is cut short by seeking to the end of its slot. For example, a
        // slot starting at 120.0 s with a 30.0 s ad seeks to 150.0 before the ad is ended.
        if (currentIndex != -1 && states[currentIndex] != AdEvent.Type.State.Completed) {
            val start = currentSlot?.positionDuration
            val duration = currentSlot?.adData?.duration
            if (start != null && duration != null) {
                val seek = start + duration
                adPlayer?.seekTo(seek)
                podcastManager.update()
            }
            endCurrentAd()
        }

        // The same index goes into every parallel list, so later ads shift up by one.
        ads.add(extendedIndex, ad)
        slots.add(extendedIndex, PodcastAdData(ad))

        // Mute state is sampled again: the ad counts as muted when the player volume is 0.0 or the
        // system volume is 0.
        currentVolume = getSystemVolume()
        isMuted = (adPlayer?.volume == 0.0f) || currentVolume == 0

        states.add(extendedIndex, AdEvent.Type.State.Initialized)
        started.add(extendedIndex, false)
        durations.add(extendedIndex, null)
        reportFlags.add(extendedIndex, isAlternative)

        adCount++

        previousTracker = currentTracker
        currentTracker = extendedTracker
        extendedTracker?.start()

        startCurrentAdBreak(slot)
    }

    /**
     * Reports all impressions of all slots of the ad break.
     */
    fun reportAllImpressions(){
        // Sends impressions and every default position tracking for all slots at once, always with
        // true as the flag instead of reportFlags, and with duration 0.0 when it is unknown.
        val positions = AdEvent.Type.Position.defaultPositions()

        for(slot in slots){
            impressionsAndTrackingsReporting.reportImpressions(this, slot.adData, true)
            for (position in positions){
                impressionsAndTrackingsReporting.reportTrackings(this, slot.adData, slot.adData.duration ?: 0.0, position, true)
            }
        }
    }

    /**
     * Removes the extended ad from the current ad break.
     */
    fun removeExtendedAd() {

        // Nothing to remove while no extended ad is inserted.
        if (extendedIndex == -1) return
        // The ad is ended while currentIndex still points at it; only then are the same index
        // entries removed from every list.
        endCurrentAd()
        ads.removeAt(extendedIndex)
        slots.removeAt(extendedIndex)
        states.removeAt(extendedIndex)
        started.removeAt(extendedIndex)
        durations.removeAt(extendedIndex)
        reportFlags.removeAt(extendedIndex)
        adCount--
        extendedIndex = -1

        // Stops the extended timer and gives tracking back to the main timer saved by
        // insertExtendedAd.
        extendedTracker?.stop()
        currentTracker = previousTracker
        previousTracker = null
    }

    /**
     * Notifies the module listeners that an ad was added.
     * @param adData The added ad.
     */
    override fun addAd(adData: AdDataForModules) {
        // Only notifies the modules; the ad is not added to ads or slots.
        notifyModules(
            ModuleEventImpl(
                AdEvent.Type.Other.AdAdded,
                this,
                adData,
            )
        )
    }

    /**
     * Loads the given ads as the slots of the ad break and resets all per-ad state.
     * @param inputAds The list of ads to be loaded.
     * @param isAlternative Flag passed along when reporting impressions and trackings of these ads.
     */
    fun loadAds(inputAds: List<Ad>, isAlternative : Boolean) {

        // Earlier slots are dropped, so each call replaces the whole break.
        slots.clear()


        for (ad in inputAds){
            val adData = AdDataImpl(ad.id,ad,listOf(),true)
            slots.add(PodcastAdData(adData))
        }

        // Sorting by stream position puts the slots in playback order; compareBy places slots with
        // a null position first.
        if (slots.size > 1) {
            slots.sortWith(compareBy { it.positionDuration })
        }

        // ads is rebuilt from the sorted slots so that both lists share indexes.
        ads.clear()
        for (slot in slots) {
            ads.add(slot.adData)
        }

        durationsById.clear()
        for (slot in slots) {
            val id = slot.adData.id ?: ""
            durationsById[id] = slot.positionDuration ?: -1.0
        }

        // Every ad starts as Initialized, not started, flagged with isAlternative, and with the
        // duration its data has now.
        states.clear()
        started.clear()
        reportFlags.clear()
        durations.clear()

        for (ads in slots) {
            states.add(AdEvent.Type.State.Initialized)
            started.add(false)
            reportFlags.add(isAlternative)


            durations.add(ads.adData.duration)
        }
        currentVolume = getSystemVolume()
        isMuted = (adPlayer?.volume == 0.0f) || currentVolume == 0

        // Timer, reporting and position tracking are reset, and currentIndex becomes -1, so no ad
        // is active until updateAdBreakIfNeeded finds one.
        currentTracker?.reset()
        impressionsAndTrackingsReporting.cleanup()
        positionTracker.reset()
        adCount = ads.size
        currentIndex = -1
    }

    /**
     * Updates the current ad break if currentTime belongs to another slot.
     * @param currentTime current playback position.
     */
    fun updateAdBreakIfNeeded(currentTime: Double) {



        // With no slots, nothing can start and the volume is not polled.
        if (slots.isEmpty()) return



        // Finds the first slot whose range from start up to start plus duration holds currentTime.
        // A slot at 60.0 with 15.0 s matches 60.0 up to 74.99 but not 75.0. A slot with an unknown
        // start is skipped, and an unknown duration gives an end before the start, so that slot
        // never matches.
        var newBreak: PodcastAdData? = null
        for (ads in slots) {
            val start = ads.positionDuration ?: -1.0
            val duration = ads.adData.duration ?: -1.0
            val end = start + duration
            if (start != -1.0 && currentTime >= start && currentTime < end) {
                newBreak = ads
                break
            }
        }

        // Entering, leaving or switching slots ends the current ad (only once players are
        // attached) and starts the new slot; a null newBreak clears the current slot.
        if (newBreak != currentSlot) {
            if (this.attached) {
                this.endCurrentAd()
            }



            this.startCurrentAdBreak(newBreak)


        }


        // The system volume is polled on every update; when it differs from the last sample,
        // handleVolumeChange runs on the main thread with the player volume, or 100 when there is
        // no player.
        val sysVol = getSystemVolume()
        if (sysVol != currentVolume) {
            currentVolume = sysVol
            UtilsPhone.runIfOnMainThread {
                val pVol = ( adPlayer?.volume ?: 100.0f).toFloat()
                handleVolumeChange(
                    pVol,
                    currentVolume
                )
            }
        }
    }

    /**
     * Called by the progress timer; it turns the position into a fraction of the current ad's
     * duration and reports any positions that become due.
     */
    override fun onProgress(position: Double) {

        if (currentIndex == -1) return
        val total = getCurrentDuration()
        if (total <= 0.0) return

        // Positions close to the end count as the full duration.
        val fraction =
            if (kotlin.math.abs(position - total) < 0.3) 1.0 else (position / total)
        // With a 30.0 s ad, position 29.8 is within 0.3 of the end and gives 1.0, while 15.0 gives
        // 0.5; a null result means no position is due.
        val positions = positionTracker.updateProgress(fraction)
        if (positions != null) {
            reportPositions(positions)
        }
    }

    /**
     * Uses the duration taken at load, then the ad data's duration, then 0.0; it returns 0.0 while
     * no ad is active.
     */
    fun getCurrentDuration(): Double {
        if (currentIndex == -1) return 0.0
        return durations[currentIndex]
            ?: ads[currentIndex].duration
            ?: 0.0
    }

    /**
     * An index outside ads, including -1, is ignored. Unlike reportCurrentState, this only
     * notifies listeners and sends no tracking.
     */
    fun setState(state: AdEvent.Type.State) {
        if (currentIndex < 0 || currentIndex > ads.size - 1) return

        states[currentIndex] = state
        if (state == AdEvent.Type.State.DidStartPlaying) {
            started[currentIndex] = true
        }
        notifyListeners(BasicAdEvent(state, ads[currentIndex]))
    }

    /**
     * Reports a playback error to the analytics, the trackings and the listeners.
     */
    private fun reportError(error: String?, errorCode: VASTErrorCode?) {
        // The message comes from the error text, then the VAST code's description, then a fixed
        // fallback, and it is cut to 200 characters for analytics.
        val message = error ?: errorCode?.errorDescription() ?: "Unknown error"
        val currentAd = ads.getOrNull(currentIndex)
        val params = LinkedHashMap<String, Any>()
        params.putAll(AnalyticsParams.build(this, currentAd, null))
        params["error"] = SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
        params["errorMessage"] = message.take(200)
        // A missing code is logged as the general linear error.
        params["vastError"] = (errorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
        val analyticsEvent = AnalyticsEvent(
            "ad-podcast-manager-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            params,
            analyticsLifecycle?.customData?.params?.toMutableMap()
        )
        // The analytics event is logged even with no current ad, because its parameters are built
        // from a null ad.
        AdSDK.analytics?.log(analyticsEvent)

        // Error trackings and listener error events need a current ad, so they are sent only when
        // one is active.
        if (currentIndex != -1) {
            val adData = ads[currentIndex]
            impressionsAndTrackingsReporting.reportErrors(this, adData, errorCode, reportFlags[currentIndex])
            val adError = Error(message)
            val event = BasicAdEvent(UtilsPhone.getErrorEventTypeFromPlayer(adPlayer), adData)
            listenerRef?.get()?.onEventErrorReceived(this, event, adError)
            moduleListeners.forEach { it.get()?.onEventErrorReceived(this, event, adError) }
        }
    }

    /**
     * Notifies the module listeners of a volume change and reports mute or unmute
     * when the muted state flips.
     */
    private fun handleVolumeChange(volume: Float, systemVolume: Int) {
        // Volume changes outside an ad are not sent to the modules.
        if (currentIndex == -1) return
        val reportFlag = reportFlags[currentIndex]
        val adData = if (currentIndex == -1) null else ads[currentIndex]
        notifyModules(
            ModuleEventImpl(
                AdEvent.Type.Other.VolumeChanged,
                this,
                adData,
                mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to volume)
            )
        )
        if (adData == null) return
        // Mute and unmute are reported only when the state flips. Unmute needs both volumes above
        // zero, and mute needs either to be zero. For example, muted with player 0.5 and system 3
        // reports UNMUTE and clears isMuted.
        if (isMuted == true && volume > 0.0f && systemVolume > 0) {
            isMuted = false
            impressionsAndTrackingsReporting.reportTrackings(
                this,
                adData,
                getCurrentDuration(),
                Tracking.EventType.UNMUTE,
                Tracking.MetricType.LINEAR_AD_METRIC,
                reportFlag
            )
        } else if (isMuted == false && (volume == 0.0f || systemVolume == 0)) {
            isMuted = true
            impressionsAndTrackingsReporting.reportTrackings(
                this,
                adData,
                getCurrentDuration(),
                Tracking.EventType.MUTE,
                Tracking.MetricType.LINEAR_AD_METRIC,
                reportFlag
            )
        }
    }

    /**
     * Notifies listeners with an event.
     */
    fun notifyListeners(event: AdEvent) {
        // The main listener is notified before the module listeners.
        listenerRef?.get()?.onEventReceived(this, event)
        moduleListeners.forEach { it.get()?.onEventReceived(this, event) }
    }

    /**
     * Notifies module listeners with a module-specific event.
     */
    fun notifyModules(event: ModuleEvent) {
        moduleListeners.forEach { it.get()?.onModuleEventReceived(this, event) }
    }

    /**
     * Reports position events to the listeners.
     * @param positions A list of position events that have occured.
     */
    fun reportPositions(positions: List<AdEvent.Type.Position>) {
        // Each position goes out both as a listener event and as a tracking with the ad's flag;
        // currentIndex must point at an ad, because it is not checked here.
        for (position in positions) {
            notifyListeners(BasicAdEvent(position, ads[currentIndex]))
            impressionsAndTrackingsReporting.reportTrackings(
                this,
                ads[currentIndex],
                getCurrentDuration(),
                position,
                reportFlags[currentIndex]
            )
        }
    }

    /**
     * Skips the ad of the previous slot, makes the given slot current and plays its ad
     * through the start states.
     * @param currentAdBreak The ad slot that is about to start.
     */
    internal fun startCurrentAdBreak(currentAdBreak: PodcastAdData?) {

        // A previous slot that is still active is skipped, which marks it DidSkip or NotUsed and
        // seeks past it. If that ad was already ended, currentIndex is -1 and skipAd does nothing.
        if (this.currentSlot != null) {
            skipAd()
        }

        this.currentSlot = currentAdBreak

        if (currentAdBreak == null) {

            this.currentIndex =  -1

        } else {
            // The index is found by equality in slots and is used for ads and the other lists, so
            // the order of slots and ads must stay aligned.
            this.currentIndex = this.slots.indexOf(currentAdBreak)
        }

        if (this.currentSlot != null) {


            println("AdPodcastBreakManager::startCurrentAdBreak id=${this.currentSlot?.adData?.id} duration=${this.currentSlot?.adData?.duration}")
            // Reset position tracker but don't report initial positions yet
            positionTracker.reset()

            currentTracker?.reset()
            currentTracker?.setOffset()
            // Notify initial states before any positions
            val ad = this.ads[currentIndex]
            states[currentIndex] = AdEvent.Type.State.Initialized
            notifyListeners(BasicAdEvent(states[currentIndex], ad))
            states[currentIndex] = AdEvent.Type.State.PreparingForPlay
            notifyListeners(BasicAdEvent(states[currentIndex], ad))
            states[currentIndex] = AdEvent.Type.State.ReadyForPlay
            notifyListeners(BasicAdEvent(states[currentIndex], ad))

            // Report only the Loaded position now that ad is ready
            val loadedPos = positionTracker.advanceTo(AdEvent.Type.Position.Loaded)
            if (loadedPos != null) reportPositions(loadedPos)

            // The ad is marked as started before its progress positions are scheduled, so a skip
            // from here on reports DidSkip.
            states[currentIndex] = AdEvent.Type.State.DidStartPlaying
            started[currentIndex] = true



            // Schedules progress positions for this ad's duration, which onProgress later emits.
            positionTracker.addProgressPositions(ads[currentIndex], getCurrentDuration())
            notifyListeners(BasicAdEvent(states[currentIndex], ad))
            currentTracker?.updateElapsedTime()

            // The reporter is cleaned before this ad's impressions are sent with the ad's flag.
            impressionsAndTrackingsReporting.cleanup()


            impressionsAndTrackingsReporting.reportImpressions(this, ad, reportFlags[currentIndex])

            // The podcast manager hears of the start only after all start events and impressions.
            this.podcastManager.onAdBreakStarted()


        }
    }

    /**
     * Marks the ad WillStartBuffering on the main thread, notifies listeners and pauses the timer.
     */
    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread {
            if (attached && currentIndex != -1) {
                states[currentIndex] = AdEvent.Type.State.WillStartBuffering
                currentTracker?.updateElapsedTime()
                notifyListeners(BasicAdEvent(states[currentIndex], ads[currentIndex]))
                currentTracker?.pause()
            }
        }
    }

    /**
     * The timer is resumed before listeners hear DidFinishBuffering.
     */
    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread {
            if (attached && currentIndex != -1) {
                states[currentIndex] = AdEvent.Type.State.DidFinishBuffering
                currentTracker?.resume()
                notifyListeners(BasicAdEvent(states[currentIndex], ads[currentIndex]))
                currentTracker?.updateElapsedTime()
            }
        }
    }

    /**
     * The end of player playback ends the current ad once players are attached.
     */
    override fun onEnded() {
        UtilsPhone.runIfOnMainThread {
            if (attached) {
                endCurrentAd()
            }
        }
    }

    /**
     * Player errors are reported only while players are attached and carry no VAST code.
     */
    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread {
            if (attached) {
                reportError(error, null)
            }
        }
    }

    /**
     * Loading only pauses the timer and sends no state event.
     */
    override fun onLoading(index: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (attached && currentIndex != -1) {
                currentTracker?.pause()
            }
        }
    }

    override fun onLoadingFinished(index: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (attached && currentIndex != -1) {
                currentTracker?.resume()
            }
        }
    }

    /**
     * Sets DidPausePlaying, samples elapsed time on both sides of the pause, then sends the state
     * as an event and as a tracking.
     */
    override fun onPause() {
        UtilsPhone.runIfOnMainThread {
            if (attached && currentIndex != -1) {
                states[currentIndex] = AdEvent.Type.State.DidPausePlaying
                currentTracker?.updateElapsedTime()
                currentTracker?.pause()
                currentTracker?.updateElapsedTime()
                reportCurrentState()
            }
        }
    }

    /**
     * Play is treated like resume, so it reports DidResumePlaying.
     */
    override fun onPlay() {
        onResume()
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread {
            if (attached && currentIndex != -1) {
                states[currentIndex] = AdEvent.Type.State.DidResumePlaying
                currentTracker?.resume()
                reportCurrentState()
                currentTracker?.updateElapsedTime()
            }
        }
    }

    /**
     * Seeking to the end of a track is ignored.
     */
    override fun onSeekToTrackEnd(index: Int) {}

    /**
     * Uses the last polled system volume instead of reading it again.
     */
    override fun onVolumeChanged(volume: Float) {
        UtilsPhone.runIfOnMainThread {
            super.onVolumeChanged(volume)
            handleVolumeChange(volume, currentVolume)
        }
    }

    /**
     * Attaches the main and the extended ad players and starts tracking the main one.
     */
    fun attachPlayers(player: AdPlayer, extendedPlayer: AdPlayer) {
        // Attaching again first removes this manager from the old players and stops all three
        // timers.
        if (attached) {
            adPlayer?.removeListener(this)
            extendedAdPlayer?.removeListener(this)
            previousTracker?.stop()
            currentTracker?.stop()
            extendedTracker?.stop()
            attached = false
        }
        adPlayer = player
        extendedAdPlayer = extendedPlayer
        // Each call creates new timers for both players, and both send progress back to this
        // manager.
        currentTracker = PlaybackProgressTimer(player).also { it.setListener(this) }
        extendedTracker = PlaybackProgressTimer(extendedPlayer).also { it.setListener(this) }
        // FirstAdWillInitialize, with no ad, goes out before the manager listens to either player.
        notifyListeners(BasicAdEvent(AdEvent.Type.State.FirstAdWillInitialize, null))
        player.addListener(this)
        attached = true
        extendedPlayer.addListener(this)
        // Only the main timer starts here; insertExtendedAd starts the extended one.
        currentTracker?.start()
    }

    /**
     * Notifies listeners that the ad of the given slot was updated.
     */
    internal fun notifyAdUpdated(podcastAdData: PodcastAdData) {
        // Sends AdUpdated for the slot's ad data.
        notifyListeners(BasicAdEvent(AdEvent.Type.State.AdUpdated, podcastAdData.adData))
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        // The adapter is held weakly and read through adBaseManagerAdapter.
        adapterRef = WeakReference(adapter)

    }

    override fun setListener(listener: AdBaseManagerListener) {
        listenerRef = WeakReference(listener)
    }

    override fun addModuleListener(listener: AdManagerModuleListener) {
        moduleListeners.add(WeakReference(listener))
    }

    fun setAnalyticsCustomData(customData: AnalyticsCustomData?) {
        val existingLifecycle = analyticsLifecycle
        // An existing lifecycle keeps its id and only the custom data changes; otherwise a new
        // lifecycle is created.
        if (existingLifecycle != null) {
            analyticsLifecycle = AnalyticsLifecycle(customData,existingLifecycle.id)
        }
        else{
            analyticsLifecycle = AnalyticsLifecycle(customData)
        }
    }

    override fun removeAdBaseManagerListener() {
        listenerRef = null
    }

    override fun removeAdBaseManagerAdapter() {
        adapterRef = null
    }

    override fun skipAd() {
        // An ad that never started is marked NotUsed and a started one DidSkip; the state goes out
        // as an event and a tracking after the timer finishes.
        if (currentIndex == -1) return
        states[currentIndex] = if (started[currentIndex]) {
            AdEvent.Type.State.DidSkip
        } else {
            AdEvent.Type.State.NotUsed
        }
        currentTracker?.updateElapsedTime()
        currentTracker?.finish()
        currentTracker?.updateElapsedTime()
        reportCurrentState()
        // On the main player the podcast seeks to the end of the skipped slot; while an extended
        // ad plays, that ad is removed instead.
        if (!podcastManager.isPlayingExtendedAd) {
            // Move the podcast player past the slot of the skipped ad.
            val start = currentSlot?.positionDuration
            val duration = currentSlot?.adData?.duration
            if (start != null && duration != null) {
                adPlayer?.seekTo(start + duration)
            }
        } else {
            removeExtendedAd()
        }
    }

    /**
     * Returns the stream volume of the music stream, or 5 when no application context is set.
     */
    fun getSystemVolume(): Int {
        // Without an application context, 5 is returned, the same as the starting currentVolume.
        val context = AdSDK.applicationContext
        return if (context != null) {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
        } else {
            5
        }
    }

    /**
     * Notifies listeners of the current state and reports it as a tracking.
     */
    private fun reportCurrentState() {
        // Sends the current state both to listeners and as a tracking with the ad's duration and
        // flag.
        if (currentIndex == -1) return
        val state = states[currentIndex]
        val reportFlag = reportFlags[currentIndex]
        val adData = ads[currentIndex]
        val duration = getCurrentDuration()
        notifyListeners(BasicAdEvent(state, adData))
        impressionsAndTrackingsReporting.reportTrackings(this, adData, duration, state, reportFlag)
    }

    /**
     * Ends the current ad, marking it finished if it started and completed in any case.
     */
    fun endCurrentAd() {
        // The timer is finished first; DidFinishPlaying goes out only for ads that started, and
        // Completed always follows.
        if (currentIndex == -1) return
        println("AdPodcastBreakManager::endCurrentAd id=${currentSlot?.adData?.id} duration=${currentSlot?.adData?.duration}")
        currentTracker?.updateElapsedTime()
        currentTracker?.finish()
        currentTracker?.updateElapsedTime()
        if (started[currentIndex]) {
            setState(AdEvent.Type.State.DidFinishPlaying)
        }
        setState(AdEvent.Type.State.Completed)
        // currentIndex is reset only after setState and the podcast manager run, because setState
        // ignores -1; later callbacks then see no active ad.
        podcastManager.onAdBreakEnded()
        currentIndex = -1
    }

    /**
     * Builds the macro context of the current ad on top of a copy of [macroContext].
     */
    override fun buildMacroContext(): MacroContext {
        // While an ad is active and not Completed, the player time is the ad playhead and the
        // content playhead is cleared; otherwise the player time counts as the content playhead.
        val playhead = adPlayer?.currentTime
        var contentPlayhead = adPlayer?.currentTime
        var adPlayhead: Double? = null
        if (currentIndex != -1 && states[currentIndex] != AdEvent.Type.State.Completed) {
            adPlayhead = adPlayer?.currentTime
            contentPlayhead = null
        }
        // Ad fields come from the current ad; with no ad, capabilities, state and ad type come
        // from the integrator's content player instead.
        val mediaUrl = if (currentIndex != -1) ads[currentIndex].mediaUrlString else null
        val adServingId = if (currentIndex != -1) {
            ads[currentIndex].inlineAd?.inLine?.adServingId
        } else {
            null
        }
        val playerCapabilities = if (currentIndex != -1) {
            adPlayer?.playerCapabilities
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerCapabilities
        }
        val playerState = if (currentIndex != -1) {
            adPlayer?.playerState
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerState
        }
        val adType: Ad.AdType? = if (currentIndex != -1) {
            ads[currentIndex].apparentAdType()
        } else {
            AdSDK.integratorContext?.adType
        }
        val playerDescription = PlayerInfo.describe(adPlayer)
        val context = MacroContext(
            null, null, playhead, contentPlayhead, null, null, adCount, null, adType, null, null,
            playerDescription, null, ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT, null, null,
            playerCapabilities, playerState, adPlayhead, mediaUrl, adServingId, null, null
        )
        // updateContext writes onto a deep copy, so the stored macroContext is not changed; a null
        // copy falls back to a new MacroContext.
        val result = Utils.deepCopy(macroContext) ?: MacroContext()
        result.updateContext(context)
        return result
    }

    override val adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>?
        get() = adapterRef

    override val analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData

    /**
     * Reports 0.0 while no player is attached.
     */
    override val currentTime: Double
        get() = adPlayer?.currentTime?.toDouble() ?: 0.0

    companion object
}
