/*
 * Plays a main audio or video stream through an AdPlayer, watches its events, and runs ad breaks
 * signalled by the stream. Player callbacks rebuild interactivity metadata that arrives in several
 * chunks and hand it to subclasses through onMetadataFromPlayer. Subclasses react by calling
 * adBreakDetected, which creates one AdBreakManager per break, fetches or builds an ad and starts
 * a main-thread countdown that ends the break. Pause, buffering and loading callbacks stop and
 * restart that countdown so that time spent stalled is not counted. Listeners are held weakly and
 * are told about playback, metadata, errors and the start and end of each break.
 */
package com.ad.core.streaming

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Patterns
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.AdRequest
import com.ad.core.adFetcher.AdRequestConnection
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.CompanionAds
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.InLine
import com.ad.core.adFetcher.model.Linear
import com.ad.core.macro.MacroContext
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleManager
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import streaming.adbreak.AdBreakManager
import adplayer.InternalAdPlayer
import analytics.AnalyticsParams
import java.lang.ref.WeakReference
import java.util.UUID

abstract class AdStreamManager(
    val settings: AdManagerStreamingSettings?
) {
    /**
     * Collects the interactivity payload across metadata chunks until a chunk ends with a comma;
     * it is cleared once the assembled value is forwarded.
     */
    private var partialMetadataContent: StringBuilder = StringBuilder()
    /**
     * Uptime when the first chunk of a still-incomplete payload arrived; it becomes the timestamp
     * passed to onMetadataFromPlayer and is reset to null afterwards.
     */
    private var metadataTimestamp: Long? = null
    private var interactivityString: String = "adwData="
    /**
     * Stays true until the first onPlay after construction, stop or stream end, so
     * onFirstChunkPlay runs once per playback.
     */
    private var firstChunkPending: Boolean = true
    /**
     * Defaults to true when there are no settings or the setting is null.
     */
    val automaticallySecureConnectionForAdURL: Boolean = settings?.automaticallySecureConnectionForAdURL ?: true

    /**
     * Method to call on first chunk play to override some behaviours
     */
    open fun onFirstChunkPlay() {}

    /**
     * Handles the metadata received from the main stream.
     * timestampMillis is the uptime at which the first chunk of this metadata arrived.
     */
    abstract fun onMetadataFromPlayer(metadata: List<AdPlayer.MetadataItem>, timestampMillis: Long)


    /**
     * Uses the player from settings when one is given, otherwise an InternalAdPlayer.
     */
    var player: AdPlayer = settings?.adPlayerInstance ?: InternalAdPlayer()
    /**
     * Bound to the main looper, so adBreakFinishTask always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds left in the current ad break; -1 means no countdown, and playMediaFile resets
     * it to that.
     */
    private var remainingAdBreakMillis: Long = -1L
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending break-end
     * task.
     */
    private val adBreakFinishTask = Runnable { adBreakFinished() }
    /**
     * Despite the name, this holds the uptime at which the current countdown segment started (set
     * on detection, resume and end of buffering or loading).
     */
    private var pausedAtMillis: Long = 0L
    /**
     * Weak references, so a registered listener does not keep its owner alive; dead entries are
     * pruned in addListener and removeListener.
     */
    var listenerList: MutableList<WeakReference<Listener>> = mutableListOf()
    var latestUri: Uri? = null
    /**
     * Non-null only between the first adBreakDetected of a break and adBreakFinished.
     */
    internal var adBreakManager: AdBreakManager? = null
    /**
     * True while an ad media file replaces the stream; the countdown guards and metadata handling
     * are skipped in that state.
     */
    var isPlayingExtendedAd: Boolean = false

    internal val currentAdBaseManager: AdBaseManager?
        get() = adBreakManager

    // interactivity metadata is complete once its chunk (without quotes) ends with ','
    private fun isMetadataComplete(item: AdPlayer.MetadataItem?): Boolean =
        item == null || item.value.trim('\'').last() == ','

    /**
     * Passed to the player in init; every timing change below is done inside runIfOnMainThread,
     * the thread on which the handler runs the finish task.
     */
    val playerListener = object : AdPlayer.Listener {
        // basic methods to handle stream pause
        override fun onPause() {
            UtilsPhone.runIfOnMainThread {
                // Timing is adjusted only for the main stream, and only when the player reports
                // isBufferingWhilePaused.
                if (isPlayingExtendedAd || !player.isBufferingWhilePaused) return@runIfOnMainThread

                // Cancels the break end and subtracts the time elapsed since the segment began,
                // e.g. remaining 30000 started at uptime 1000 and paused at 11000 leaves 20000.
                handler.removeCallbacks(adBreakFinishTask)
                // correctly handle player pause and resume
                remainingAdBreakMillis -= (SystemClock.uptimeMillis() - pausedAtMillis)

                // notify listeners
                latestUri?.let { url ->
                    listenerList.forEach { weakRef ->
                        weakRef.get()?.didPausePlayingUrl(this@AdStreamManager, url)
                    }
                }
            }
        }

        override fun onResume() {
            UtilsPhone.runIfOnMainThread {
                if (isPlayingExtendedAd || !player.isBufferingWhilePaused) return@runIfOnMainThread

                // Starts a new segment; the later pause or buffering subtracts from this point.
                pausedAtMillis = SystemClock.uptimeMillis()
                if (handler.hasMessages(0)) {
                    handler.removeCallbacks(adBreakFinishTask)
                }
                // Reschedules the break end with what is left, e.g. 20000 ms after resuming; a
                // value of -1 gives a negative delay, which Handler treats as zero.
                handler.postDelayed(adBreakFinishTask, remainingAdBreakMillis)

                latestUri?.let { url ->
                    listenerList.forEach { weakRef ->
                        weakRef.get()?.didResumePlayingUrl(this@AdStreamManager, url)
                    }
                }
            }
        }
        override fun onTrackChanged(trackIndex: Int) {
            super.onTrackChanged(trackIndex)
        }

        override fun onBuffering() {
            UtilsPhone.runIfOnMainThread {
                if (isPlayingExtendedAd || !player.isBufferingWhilePaused) return@runIfOnMainThread

                // Buffering stops the countdown the same way a pause does, without notifying
                // listeners.
                handler.removeCallbacks(adBreakFinishTask)
                remainingAdBreakMillis -= (SystemClock.uptimeMillis() - pausedAtMillis)
            }
        }

        override fun onBufferingFinished() {
            UtilsPhone.runIfOnMainThread {
                if (isPlayingExtendedAd || !player.isBufferingWhilePaused) return@runIfOnMainThread

                // Same restart as onResume, without listener callbacks.
                pausedAtMillis = SystemClock.uptimeMillis()
                if (handler.hasMessages(0)) {
                    handler.removeCallbacks(adBreakFinishTask)
                }
                handler.postDelayed(adBreakFinishTask, remainingAdBreakMillis)
            }
        }

        override fun onSkipAd(error: Error) {
            super.onSkipAd(error)
        }

        override fun onSeekToTrackEnd(trackIndex: Int) {}

        override fun onLoading(value: Int?) {
            UtilsPhone.runIfOnMainThread {
                if (isPlayingExtendedAd || !player.isBufferingWhilePaused) return@runIfOnMainThread

                // Loading is treated exactly like buffering.
                handler.removeCallbacks(adBreakFinishTask)
                remainingAdBreakMillis -= (SystemClock.uptimeMillis() - pausedAtMillis)
            }
        }

        override fun onLoadingFinished(value: Int?) {
            UtilsPhone.runIfOnMainThread {
                if (isPlayingExtendedAd || !player.isBufferingWhilePaused) return@runIfOnMainThread

                // Loading finished is treated exactly like buffering finished.
                pausedAtMillis = SystemClock.uptimeMillis()
                if (handler.hasMessages(0)) {
                    handler.removeCallbacks(adBreakFinishTask)
                }
                handler.postDelayed(adBreakFinishTask, remainingAdBreakMillis)
            }
        }

        override fun onPlay() {
            // Only the first play event after a reset reaches onFirstChunkPlay.
            if (!firstChunkPending) return
            onFirstChunkPlay()
            firstChunkPending = false
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
        }

        override fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {
            super.onVideoSizeChanged(player, width, height)
        }

        override fun onError(error: String) {
            UtilsPhone.runIfOnMainThread {
                // notify about error
                listenerList.forEach { weakRef ->
                    weakRef.get()?.onError(this@AdStreamManager, Error(error))
                }
            }
        }

        override fun onEnded() {
            // Re-arms onFirstChunkPlay for the next playback.
            firstChunkPending = true
            UtilsPhone.runIfOnMainThread {
                // An ended ad media file closes the ad break; only an ended main stream is
                // reported as a finished URL.
                if (isPlayingExtendedAd) {
                    adBreakFinished()
                    return@runIfOnMainThread
                } else {
                    // stream ended, notify about this
                    latestUri?.let { url ->
                        listenerList.forEach { weakRef ->
                            weakRef.get()?.didFinishPlayingUrl(this@AdStreamManager, url)
                        }
                    }
                }
            }
        }

        override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
            // Metadata is ignored entirely while an ad media file plays.
            if (isPlayingExtendedAd) return
            UtilsPhone.runIfOnMainThread {
                var metadataList = metadataList.toMutableList()
                // Only the first item containing the interactivity prefix is treated as a chunk;
                // other items pass through unchanged.
                val index = metadataList.indexOfFirst { it.value.contains(interactivityString) }
                if (index != -1) {
                    if (partialMetadataContent.isEmpty()) {
                        partialMetadataContent.append(interactivityString)
                    }
                    // Strips the prefix and quotes, e.g. chunks "adwData='a=1" and "adwData=b=2,'"
                    // build "adwData=a=1b=2,".
                    partialMetadataContent.append(metadataList[index].value.substring(interactivityString.length).trim('\''))

                    // An incomplete chunk is held back: nothing goes to the subclass or listeners
                    // until the comma-terminated chunk arrives.
                    if (!isMetadataComplete(metadataList[index])) {
                        // Only the first chunk sets the timestamp, so the subclass sees when the
                        // payload started to arrive.
                        if (metadataTimestamp == null) {
                            metadataTimestamp = SystemClock.uptimeMillis()
                        }

                        return@runIfOnMainThread
                    } else {
                        // The raw chunk is replaced by a "title" item holding the whole assembled
                        // payload, added at the end of the list.
                        metadataList.removeAt(index)
                        metadataList.add(AdPlayer.MetadataItem("title", partialMetadataContent.toString()))
                        partialMetadataContent.clear()
                    }
                }

                // Uses the first chunk's time for multi-chunk payloads, otherwise the current
                // uptime.
                onMetadataFromPlayer(metadataList, metadataTimestamp ?: SystemClock.uptimeMillis())

                // Listeners get only the first item of the list, which is the assembled payload
                // only when it is the sole item.
                if (metadataList.isNotEmpty()) {
                    listenerList.forEach { weakRef ->
                        weakRef.get()?.onMetadataChanged(this@AdStreamManager, metadataList[0])
                    }
                }
                // Cleared after each forwarded batch so the next payload records its own start
                // time.
                metadataTimestamp = null
            }
        }
    }

    init {
        // Enqueueing follows the settings (off by default), asset caching is always off, and the
        // listener is attached once per manager.
        player.enqueueEnabledHint = settings?.enqueueEnabled ?: false
        player.cacheAssetsHint = false
        player.addListener(playerListener)
    }

    /**
     * Plays a stream from a web URL or a rawresource:// URI
     */
    open fun play(url: String) {
        try {
            // Strings that are neither web URLs nor rawresource URIs are ignored without logging;
            // parse or playback exceptions are logged.
            if (Patterns.WEB_URL.matcher(url).matches() || url.startsWith("rawresource://")) {
                playUri(Uri.parse(url), false)
            }
        }
        catch (e: Exception) { logPlayError(e.message ?: "unknown") }
    }

    fun pause() {
        player.pause()
    }

    fun resume() {
        player.play()
    }

    open fun stop() {
        // The break is ended here only for the main stream; during an ad media file it stays open
        // until that file ends.
        firstChunkPending = true
        if (!isPlayingExtendedAd) {
            adBreakFinished()
        }
        player.reset()
    }



    /**
     * Listener protocol
     */
    interface Listener {
        fun didPausePlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didResumePlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun willStartPlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didFinishPlayingUrl(adStreamManager: AdStreamManager, url: Uri)

        fun onMetadataChanged(adStreamManager: AdStreamManager, singleMetaData: AdPlayer.MetadataItem)
        fun onError(adStreamManager: AdStreamManager, error: Error)
        fun adBreakStarted(adStreamManager: AdStreamManager, adBreakManager: AdBaseManager)
        fun adBreakEnded(adStreamManager: AdStreamManager, adBreakManager: AdBaseManager)
        fun onDvrMetadataReceived(adStreamManager: AdStreamManager, dvrInfo: DvrBufferInfo)
    }

    fun removeClearedListeners() {
        // Drops references whose listener has been garbage collected.
        listenerList.removeIf { it.get() == null }
    }

    internal fun logPlayError(error: String) {
        // The message is cut to 200 characters before it is logged.
        val analyticsParams = mutableMapOf<String, Any>(
            "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
            "errorMessage" to error.take(200)
        )

        AdSDK.analytics?.log(
            AnalyticsEvent(
                name = "ad-stream-manager-play-error",
                category = "ADREN",
                level = AnalyticsCollector.Level.ERROR,
                params = analyticsParams
            )
        )
    }

    fun adBreakDetected(
        webUrl: String?,
        adId: String?,
        timestampStart: Double,
        webUrlsUpdateInterval: Long
    ) {
        // Converts the update interval into an uptime reference point, e.g. uptime 40000 and
        // interval 35000 give 5000.
        val delay = SystemClock.uptimeMillis() - webUrlsUpdateInterval
        // Remaining time is the converted start minus that reference, e.g. a converted start of
        // 50000 with reference 5000 leaves 45000 ms.
        remainingAdBreakMillis = timestampStart.toMillisecondsTimestamp() - delay

        // A manager is created, announced and logged only for the first detection of a break;
        // later detections reuse it.
        if (adBreakManager == null) {
            val manager = AdBreakManager()
            adBreakManager = manager
            manager.videoViewId = settings?.videoViewId
            listenerList.forEach {
                it.get()?.adBreakStarted(this, manager)
            }

            // Picks the manager's current ad, or null when the index is out of range, for the
            // analytics parameters.
            val moduleAdData = adBreakManager?.let { it.allAds.getOrNull(it.currentIndex) }

            val params = mutableMapOf<String, Any>().apply {
                putAll(AnalyticsParams.build(adBreakManager, moduleAdData, null))
            }

            val inheritedCustomData =
                adBreakManager?.analyticsLifecycle?.customData?.params?.toMap()

            val event = AnalyticsEvent(
                name = "ad-stream-manager-ad-break-started",
                category = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = params,
                customData = inheritedCustomData
            )
            AdSDK.analytics?.log(event)

            // Registers the new manager with the module system before the player is attached to
            // it.
            ModuleManager.adBaseManagerCreatedWith(manager)
            adBreakManager?.attachPlayer(player)
        }

        // Each detection, first or later, cancels the pending end and restarts the countdown from
        // now with the new remaining time.
        adBreakManager?.let {
            pausedAtMillis = SystemClock.uptimeMillis()
            handler.removeCallbacks(adBreakFinishTask)
            handler.postDelayed(adBreakFinishTask, remainingAdBreakMillis)
        }

        // Every detection also loads an ad for the break.
        getAdFromUrl(webUrl, adId, timestampStart, webUrlsUpdateInterval)
    }

    fun adBreakFinished() {
        // Does nothing when no break is active, so repeated calls are harmless.
        this.adBreakManager?.let {
            handler.removeCallbacks(adBreakFinishTask)
            // The manager is reset before listeners and analytics see it, so the logged current ad
            // reflects its state after reset.
            it.reset()

            listenerList.forEach { weakRef ->
                weakRef.get()?.adBreakEnded(this, it)
            }

            // terminating ad break controller
            val params = mutableMapOf<String, Any>().apply {
                val moduleAdData = adBreakManager?.let { manager ->
                    manager.allAds.getOrNull(manager.currentIndex)
                }

                putAll(AnalyticsParams.build(adBreakManager, moduleAdData, null))
            }

            val inheritedCustomData =
                adBreakManager?.analyticsLifecycle?.customData?.params?.toMap()

            val event = AnalyticsEvent(
                name = "ad-stream-manager-ad-break-ended",
                category = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = params,
                customData = inheritedCustomData
            )
            AdSDK.analytics?.log(event)

            // Cleared last so that the next adBreakDetected starts a fresh break.
            this.adBreakManager = null
        }
    }

    fun addListener(listener: Listener) {
        removeClearedListeners()
        // Listeners are compared with ==, so an equal listener is not added twice.
        if (!listenerList.any { it.get() == listener }) {
            listenerList.add(WeakReference(listener))
        }
    }

    fun removeListener(listener: Listener) {
        removeClearedListeners()
        // Removes only the first matching entry; addListener keeps the list free of duplicates.
        val index = listenerList.indexOfFirst { it.get() == listener }
        if (index != -1) {
            listenerList.removeAt(index)
        }
    }

    internal fun getAdFromUrl(
        webUrl: String?,
        adId: String?,
        timestampStart: Double,
        webUrlUpdateInterval: Long
    ) {
        // placeholder ad with an empty linear and companion creative
        val ad = AdDataImpl(
            id = null,
            inlineAd = Ad(
                inLine = InLine(
                    creatives = mutableListOf(
                        Creative(
                            linear = Linear(),
                            companionAds = CompanionAds(companionList = mutableListOf())
                        )
                    )
                )
            )
        )

        // With a URL, the ad is fetched asynchronously and this method returns; without one, or if
        // setup throws, the placeholder is used at once.
        if (webUrl != null) {
            try {
                // Each request gets a fresh random device id in its macro context, together with
                // the advertising id and tracking flag.
                AdvertisementSettings.getAdvertisingSettings { advId, isAdTrackingEnabled ->
                    val macroContext = MacroContext(
                        deviceId = UUID.randomUUID().toString(),
                        adId = advId,
                        isAdTrackingEnabled = isAdTrackingEnabled
                    )
                    adBreakManager?.macroContext = macroContext

                    val adRequest = AdRequest.Builder()
                        .withUrlString(webUrl)
                        .withAnalyticsCustomData(adBreakManager?.analyticsCustomData)
                        .build()
                    // The request's analytics lifecycle becomes the manager's, so later events
                    // share its custom data.
                    adBreakManager?.analyticsLifecycle = adRequest.analyticsLifecycle

                    AdRequestConnection(adRequest).requestAdsList(macroContext) { response ->
                        UtilsPhone.runIfOnMainThread {
                            // Falls back to the placeholder when the response lists no ads.
                            val receivedAd = response.adList.firstOrNull() ?: ad
                            // Ensures the manager has a lifecycle before beginAd in case the
                            // request supplied none.
                            if (adBreakManager?.analyticsLifecycle == null) {
                                adBreakManager?.analyticsLifecycle = AnalyticsLifecycle(
                                    adBreakManager?.analyticsCustomData
                                )
                            }
                            // If the break ended before the response arrived, the manager is null
                            // and the ad is dropped.
                            adBreakManager?.beginAd(receivedAd, timestampStart, webUrlUpdateInterval, false)
                        }
                    }
                }
                // Skips the placeholder path below once the fetch has been scheduled.
                return
            } catch (error: Exception) {
                // A failing setup is logged as a load error and then falls through to the
                // placeholder.
                val errorMessage = error.message ?: "unknown"
                val analyticsParams = mutableMapOf<String, Any>(
                    "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
                    "errorMessage" to errorMessage.take(200)
                )
                AdSDK.analytics?.log(
                    AnalyticsEvent(
                        name = "ad-stream-manager-load-ad-error",
                        category = "ADREN",
                        level = AnalyticsCollector.Level.ERROR,
                        params = analyticsParams
                    )
                )
            }
        }

        // The placeholder takes the id from the stream, so companion calls by adId can match it.
        ad.id = adId
        if (adBreakManager?.analyticsLifecycle == null) {
            adBreakManager?.analyticsLifecycle = AnalyticsLifecycle(
                adBreakManager?.analyticsCustomData
            )
        }
        // beginAd receives the break start and interval for timing; playMediaFile passes nulls and
        // true instead.
        adBreakManager?.beginAd(
            ad,
            timestampStart,
            webUrlUpdateInterval,
            false
        )
    }

    fun markCompanionOnAd(adId: String) {
        // Both companion calls forward by ad id and do nothing when no break is active.
        adBreakManager?.markHasCompanion(adId)
    }

    fun companionDetected(adId: String, htmlData: String) {
        adBreakManager?.addCompanion(adId, htmlData)
    }

    internal fun playMediaFile(adToPlay: AdDataForModules): Boolean {
        // An ad file takes over timing, so the countdown is cancelled and its fields return to
        // their idle values.
        handler.removeCallbacks(adBreakFinishTask)
        pausedAtMillis = 0L
        remainingAdBreakMillis = -1L

        // Clears the stream from the player before the ad file is queued.
        player.reset() // resetting player
        adToPlay.mediaUrlString?.let {

            try {
                if (Patterns.WEB_URL.matcher(it).matches() || it.startsWith("rawresource://")) {
                    // Set before playback starts so that player callbacks for the ad file bypass
                    // stream handling and onEnded closes the break.
                    isPlayingExtendedAd = true
                    player.enqueue(it, 0)
                    player.load(it)
                    player.play()
                    // The ad is begun with no timing values, and the trailing true marks it as
                    // played from a media file.
                    adBreakManager?.beginAd(adToPlay, null, null, true)
                    return true
                }
            } catch (e: Exception) {
                // Returns false on exceptions, invalid URLs or a missing media URL, leaving the
                // caller to handle the ad.
                return false
            }
        }

        return false
    }

    fun playUri(uri: Uri, withoutLogger: Boolean) {
        try {
            // Returning to the stream turns the extended-ad state off before the player loads.
            isPlayingExtendedAd = false
            player.enqueue(uri.toString(), 0)
            player.load(uri.toString())

            // withoutLogger suppresses only the willStartPlayingUrl callbacks.
            if (!withoutLogger) {
                listenerList.forEach {
                    it.get()?.willStartPlayingUrl(this, uri)
                }
            }

            // Saved before play, so pause, resume and finish callbacks report this URI.
            latestUri = uri
            player.play()
        } catch (e: Exception) {
        }
    }
}
