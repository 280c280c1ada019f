/*
 * Plays a queue of ad creatives through one ExoPlayer instance behind the AdPlayer interface, and
 * turns player and analytics callbacks into AdPlayer.Listener events. enqueue and load build one
 * MediaSource per URL and add it to a single ConcatenatingMediaSource. A parallel Asset list
 * tracks each entry's loading state and which loading callbacks it has already sent. playingIndex
 * and failedCount are shared by most callbacks to map between asset positions and player window
 * indices. suppressCallbacks is raised before prepares and seeks so the buffering they cause is
 * not reported, and the next READY after buffering lowers it again.
 */
package adplayer

import android.content.ContentResolver
import android.net.Uri
import android.view.Surface

import com.obleno.common.AdPlayer
import com.obleno.common.CommonContext
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

internal class InternalAdPlayer : AdPlayer, Player.Listener, AnalyticsListener, AssetCache.AssetCacheListener {

    override val name = "InternalAdPlayer"

    override val version = "1.1.0"

    override val playerCapabilities = listOf(PlayerCapabilities.SKIP, PlayerCapabilities.MUTE, PlayerCapabilities.FULLSCREEN)

    override val isBufferingWhilePaused = true

    private var videoState: AdVideoState? = null

    /**
     * Built fresh on every read. FULLSCREEN is added only for that exact video state, MUTED only
     * at a volume of exactly 0, and exactly one of FOREGROUND or BACKGROUND is always added. For
     * example, a non-fullscreen player at volume 0 in the background yields [MUTED, BACKGROUND].
     */
    override val playerState: List<PlayerState>
        get() {
            val playerStates = mutableListOf<PlayerState>()
            if (videoState == AdVideoState.FULLSCREEN) {
                playerStates.add(PlayerState.FULLSCREEN)
            }
            if (volume == 0f) {
                playerStates.add(PlayerState.MUTED)
            }
            if (CommonContext.isInForeground()) {
                playerStates.add(PlayerState.FOREGROUND)
            } else {
                playerStates.add(PlayerState.BACKGROUND)
            }
            return playerStates
        }

    enum class AssetState { INITIALIZED, LOADING, COMPLETED, FAILED, CANCELED }

    enum class LoadingState { NONE, LOADING, LOADING_FINISHED }

    /**
     * Holds the per-entry record kept in assets. Equality and hash cover all three fields, so two
     * entries for the same URL stop being equal once their states differ. lastLoadingCallbackSent
     * only moves NONE to LOADING in onLoadStarted and LOADING to LOADING_FINISHED in finishAsset,
     * so onLoading and onLoadingFinished each fire at most once per entry.
     */
    class Asset(private var urlString: String, var assetState: AssetState = AssetState.INITIALIZED, var lastLoadingCallbackSent: LoadingState = LoadingState.NONE) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Asset) return false

            if (this.urlString != other.urlString) return false
            if (this.assetState != other.assetState) return false
            if (this.lastLoadingCallbackSent != other.lastLoadingCallbackSent) return false
            return true
        }

        override fun hashCode(): Int {
            var result = urlString.hashCode()
            result = 31 * result + assetState.hashCode()
            result = 31 * result + lastLoadingCallbackSent.hashCode()
            return result
        }

        override fun toString(): String {
            return "Asset(urlString=$urlString, assetState=$assetState, lastLoadingCallbackSent=$lastLoadingCallbackSent)"
        }

    }

    /**
     * Creates data sources for raw resource URIs, using the shared application context from
     * CommonContext.
     */
    private object RawResourceFactory : DataSource.Factory {
        override fun createDataSource(): DataSource = RawResourceDataSource(CommonContext.context)
    }

    private object FileDataSourceFactory : DataSource.Factory {
        override fun createDataSource(): DataSource = FileDataSource()
    }

    /**
     * Has no backing field: it reads and writes the ExoPlayer volume directly, and the resulting
     * onVolumeChanged callback forwards the change to listeners.
     */
    override var volume: Float
        set(value) {
            player.volume = value
        }
        get() {
            return player.volume
        }

    /**
     * When true, enqueue and dequeue manage a multi-entry queue and loading callbacks carry an
     * asset index. When false, only load works, it replaces the whole queue, and the indices
     * passed to those callbacks are null.
     */
    override var enqueueEnabledHint = true

    /**
     * When true, progressive HTTP sources read through AssetCache, enqueue pre-caches URLs, play
     * cancels pending downloads, and each track change clears the previous asset from the cache.
     */
    override var cacheAssetsHint = true

    /**
     * Driven by the ExoPlayer callbacks below; comparing against it keeps onPlay, onResume,
     * onPause and onEnded from firing twice for the same transition.
     */
    private var status = AdPlayer.Status.INITIALIZED

    /**
     * In seconds. It is set at the first READY state and again on every track change, and reset
     * returns it to null.
     */
    override var duration: Double? = null
        private set

    /**
     * Weak references mean registering does not keep a listener alive. The concurrent queue lets
     * entries be removed while another loop is iterating it.
     */
    private var listeners: ConcurrentLinkedQueue<WeakReference<AdPlayer.Listener>> = ConcurrentLinkedQueue()

    private val player: SimpleExoPlayer = run {
        SimpleExoPlayer.Builder(CommonContext.context)
                .build()
    }

    /**
     * Attached to the player once and then changed in place, so adding or removing children edits
     * the live playlist. Its window indices equal asset positions minus failedCount.
     */
    private val mediaSources = ConcatenatingMediaSource()

    /**
     * Keeps one entry per enqueued URL, including entries whose source was dropped after a load
     * error.
     */
    private val assets = CopyOnWriteArrayList<Asset>()

    // index of currently played asset
    private var playingIndex = -1

    /**
     * Counts sources removed by onLoadError in enqueue mode. Adding it to a window index gives the
     * asset position: with one failure, window 0 maps to asset 1.
     */
    private var failedCount = 0

    /**
     * Set before prepare and seek calls. While set, onBuffering is not sent, and the next
     * buffering-finished READY consumes it without sending onBufferingFinished.
     */
    private var suppressCallbacks = false

    /**
     * Registers this object for both plain player events and analytics load events, which all
     * callbacks below depend on.
     */
    init {

        player.addListener(this)
        player.addAnalyticsListener(this)
    }

    private fun createMediaSource(urlString: String): MediaSource {
        val url = Uri.parse(urlString)
        // The query is stripped only for type inference, so a URL like x.m3u8?t=1 is still
        // detected as HLS; the item itself keeps the full URL.
        val urlWithoutQuery = url.buildUpon().clearQuery().build()

        val mediaItem = MediaItem.Builder()
                .setMediaId(urlString)
                .setUri(url)
                .build()

        // Compared case-insensitively, so an upper-case scheme also takes the raw resource path.
        if (urlString.startsWith("${RawResourceDataSource.RAW_RESOURCE_SCHEME}://", true)) {
            return ProgressiveMediaSource.Factory(RawResourceFactory, DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                    .createMediaSource(mediaItem)
        }

        // The three slashes match only file URLs with an empty authority, that is, absolute paths.
        if (urlString.startsWith("${ContentResolver.SCHEME_FILE}:///", true)) {
            return ProgressiveMediaSource.Factory(FileDataSourceFactory, DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                    .createMediaSource(mediaItem)
        }

        val defaultHttpFactory = DefaultHttpDataSource.Factory().setUserAgent(Utils.getDefaultUserAgent())

        return when (Util.inferContentType(urlWithoutQuery)) {
            C.TYPE_SS -> SsMediaSource.Factory(defaultHttpFactory).createMediaSource(mediaItem)
            C.TYPE_DASH -> DashMediaSource.Factory(defaultHttpFactory).createMediaSource(mediaItem)
            C.TYPE_HLS -> HlsMediaSource.Factory(defaultHttpFactory).createMediaSource(mediaItem)
            else -> {
                if (cacheAssetsHint)
                    ProgressiveMediaSource.Factory(AssetCache.createCacheDataSourceFactory(defaultHttpFactory), DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                            .createMediaSource(mediaItem)
                else
                    ProgressiveMediaSource.Factory(defaultHttpFactory, DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                            .createMediaSource(mediaItem)
            }
        }
    }

    /**
     * Prunes dead references first, then ignores a listener that is already registered, compared
     * with equals.
     */
    override fun addListener(listener: AdPlayer.Listener) {
        removeClearedListeners()
        for (l in listeners) {
            if (l.get() == listener) {
                return
            }
        }
        listeners.add(WeakReference(listener))
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        removeClearedListeners()
        for (l in listeners) {
            if (l.get() == listener) {
                listeners.remove(l)
                break
            }
        }
    }

    /**
     * Removal goes through the queue rather than the iterator; the concurrent queue's iterator
     * keeps going past removed elements.
     */
    private fun removeClearedListeners() {
        val iterator: MutableIterator<WeakReference<AdPlayer.Listener>> = listeners.iterator()
        while (iterator.hasNext()) {
            val currentListener = iterator.next()
            if (currentListener.get() == null) {
                listeners.remove(currentListener)
            }
        }
    }

    /**
     * Pre-caching runs for every non-raw URL when caching is on, even if the insert below is
     * skipped. The insert accepts positions 0 through size inclusive, so index == size appends,
     * and it uses the same index for the asset list and the concatenation.
     */
    override fun enqueue(creativeUrlString: String, index: Int) {
        if (cacheAssetsHint) {
            if (!creativeUrlString.startsWith(
                    prefix = "${RawResourceDataSource.RAW_RESOURCE_SCHEME}://",
                    ignoreCase = true
                )
            ) {
                AssetCache.preCache(creativeUrlString, this)
            }
        }
        if (enqueueEnabledHint && index in 0..assets.size) {
            assets.add(index, Asset(creativeUrlString, AssetState.INITIALIZED))
            val mediaSource = createMediaSource(creativeUrlString)

            mediaSources.addMediaSource(
                index,
                mediaSource
            )
            // An insert at or before the playing entry pushes it back by one; for example, playing
            // 2 with an insert at 1 becomes playing 3.
            if (index <= playingIndex) {
                playingIndex++
            }

            // Only the first source attaches the concatenation and prepares the player. Later
            // inserts join the already attached concatenation, and the initial buffering is kept
            // silent through suppressCallbacks.
            if(mediaSources.size == 1) {
                playingIndex = 0
                suppressCallbacks = true
                player.setMediaSource(mediaSources)
                player.prepare()
            }
        }
    }

    /**
     * Maps the asset position to a source index by subtracting failedCount; with failedCount 1,
     * dequeue(2) targets source 1. Unfinished cache downloads for the entry are cancelled before
     * removal. A negative source index removes no source and decrements failedCount instead.
     */
    override fun dequeue(index: Int) {
        if (index in 0 until assets.size) {
            val sourceIndex = index - failedCount
            if (cacheAssetsHint && sourceIndex in 0 until mediaSources.size) {
                val url = mediaSources.getMediaSource(sourceIndex).mediaItem.mediaId
                if (!url.startsWith("${RawResourceDataSource.RAW_RESOURCE_SCHEME}://", true)) {
                    // raw resources are never handed to the asset cache
                    AssetCache.cancelIncomplete(url)
                }
            }
            assets.removeAt(index)
            if (sourceIndex in 0 until mediaSources.size) mediaSources.removeMediaSource(sourceIndex) else if (sourceIndex < 0) failedCount--
            if (playingIndex >= index) playingIndex--
        }
    }

    /**
     * Works only in single-asset mode. reset clears playWhenReady, so its value is saved and
     * restored, and then the new URL becomes the only source at index 0, prepared with buffering
     * callbacks suppressed.
     */
    override fun load(creativeUrlString: String) {
        if (!enqueueEnabledHint) {
            val pw = player.playWhenReady
            reset()
            player.playWhenReady = pw
            assets.add(Asset(creativeUrlString, AssetState.INITIALIZED))
            val mediaSource = createMediaSource(creativeUrlString)

            mediaSources.addMediaSource(mediaSource)
            playingIndex = 0
            suppressCallbacks = true
            player.setMediaSource(mediaSources)
            player.prepare()
        }
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * With caching on, all pending AssetCache downloads are removed before playback is requested.
     */
    override fun play() {
        if (cacheAssetsHint)
            AssetCache.removeAllDownloads()
        player.playWhenReady = true
    }

    /**
     * Converts seconds to milliseconds within the current window, so 2.5 becomes 2500. The flag is
     * raised first so the seek's buffering stays silent, and it is lowered again only if the seek
     * throws.
     */
    override fun seekTo(to: Double) {
        try {
            suppressCallbacks = true
            with(player) {
                seekTo(currentWindowIndex, (to * 1000).toLong())
            }
        } catch (e: Exception) {
            suppressCallbacks = false
        }
    }

    /**
     * Seeks to the start of the next window. The resulting SEEK discontinuity then reports
     * onSeekToTrackEnd and advances playingIndex. If the seek throws, the player is marked
     * finished and onSeekToTrackEnd is sent here with the unchanged index, at most once until
     * status changes.
     */
    override fun seekToTrackEnd() {
        try {
            suppressCallbacks = true
            player.seekTo(playingIndex + 1, 0)
        } catch (e: Exception) {
            suppressCallbacks = false

            if (status != AdPlayer.Status.FINISHED) {
                status = AdPlayer.Status.FINISHED
                for (l in listeners) {
                    l.get()?.onSeekToTrackEnd(playingIndex)
                }
            }
        }

    }

    /**
     * Returns playback and queue state to a fresh instance's values. Listeners and both hints are
     * kept.
     */
    override fun reset() {
        player.stop(); player.clearMediaItems()
        player.playWhenReady = false

        status = AdPlayer.Status.INITIALIZED
        duration = null
        mediaSources.clear()
        assets.clear()
        playingIndex = -1
        failedCount = 0
        suppressCallbacks = false
    }

    /**
     * ExoPlayer reports milliseconds, so 1500 becomes 1.5 seconds.
     */
    override val currentTime: Double
        get() = player.currentPosition.toDouble() / 1000.0

    override fun setVideoState(videoState: AdVideoState?) {
        this.videoState = videoState
    }

    override fun setVideoSurface(surface: Surface) {
        player.setVideoSurface(surface)
    }

    override fun clearVideoSurface(surface: Surface) {
        player.clearVideoSurface(surface)
    }

    override fun status(): AdPlayer.Status {
        return status
    }

    ///////////////////////////////////////////////////////////////////////////
    // EXOPLAYER EVENTS
    ///////////////////////////////////////////////////////////////////////////

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Maps each ExoPlayer playback state onto status and fires the matching listener events.
        when (playbackState) {
            Player.STATE_READY -> {
                // Set only when still null, so later READY states after seeks or rebuffering keep
                // the value; track changes refresh it in onPositionDiscontinuity.
                if (duration == null) {
                    duration = player.duration.toDouble() / 1000.0
                }

                // Every buffering period ends here, and a suppressed one consumes the flag instead
                // of notifying.
                if (status == AdPlayer.Status.BUFFERING) {
                    status = AdPlayer.Status.BUFFERING_FINISHED
                    if (suppressCallbacks) {
                        suppressCallbacks = false
                    } else {
                        for (l in listeners) {
                            l.get()?.onBufferingFinished()
                        }
                    }
                }

                // Leaving PAUSED reports onResume. Leaving any other status counts as a start: the
                // current asset is marked completed, which sends a pending onLoadingFinished, and
                // then onPlay is sent. Because BUFFERING_FINISHED is not PAUSED, a rebuffer during
                // playback also ends in onPlay.
                if (playWhenReady) {
                    val previousStatus = status
                    if (previousStatus != AdPlayer.Status.PLAYING) {
                        status = AdPlayer.Status.PLAYING
                        if (previousStatus == AdPlayer.Status.PAUSED) {
                            for (l in listeners) {
                                l.get()?.onResume()
                            }
                        } else {
                            finishAsset(playingIndex)
                            for (l in listeners) {
                                l.get()?.onPlay()
                            }
                        }
                    }
                } else {
                    // A pause is reported only when leaving PLAYING, so READY without
                    // playWhenReady after prepare stays silent.
                    if (!playWhenReady && status == AdPlayer.Status.PLAYING) {
                        status = AdPlayer.Status.PAUSED
                        for (l in listeners) {
                            l.get()?.onPause()
                        }
                    }
                }
            }
            Player.STATE_BUFFERING -> {
                // Buffering is ignored while nothing is queued, meaning playingIndex is -1.
                if (playingIndex >= 0) {
                    status = AdPlayer.Status.BUFFERING
                    if (!suppressCallbacks) {
                        for (l in listeners) {
                            l.get()?.onBuffering()
                        }
                    }
                }
            }
            Player.STATE_ENDED -> {
                if (playWhenReady) {
                    // dropping playWhenReady brings this callback back without it, which then reports the end
                    player.playWhenReady = false
                } else {
                    // onEnded is sent once; repeated ENDED states are ignored until some other
                    // transition changes status.
                    if (status != AdPlayer.Status.FINISHED) {
                        status = AdPlayer.Status.FINISHED
                        for (l in listeners) {
                            l.get()?.onEnded()
                        }
                    }
                }
            }
            Player.STATE_IDLE -> {
                // Any idle state resets status, including one reached after a failure.
                status = AdPlayer.Status.INITIALIZED
            }
        }
    }

    /**
     * Marks the asset completed. onLoadingFinished is sent only if onLoading was sent earlier,
     * with the position in enqueue mode and null otherwise. A position outside the list is
     * ignored.
     */
    private fun finishAsset(position: Int) {
        if ((position) in assets.indices) {
            val asset = assets[position]
            asset.assetState = AssetState.COMPLETED
            if (asset.lastLoadingCallbackSent == LoadingState.LOADING) {
                asset.lastLoadingCallbackSent = LoadingState.LOADING_FINISHED
                val index = if (enqueueEnabledHint) position else null
                for (l in listeners) {
                    l.get()?.onLoadingFinished(index)
                }
            }
        }
    }

    /**
     * Forwards the new dimensions, passing this player so listeners know their source.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        for (l in listeners) {
            l.get()?.onVideoSizeChanged(this, videoSize.width, videoSize.height)
        }
    }

    /**
     * Converts the window index to an asset position by adding failedCount. Only the first load of
     * an asset sends onLoading; with failedCount 1, a load in window 0 reports onLoading(1).
     */
    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val windowIndex = eventTime.windowIndex
        if (windowIndex in 0 until assets.size) {
            val asset = assets[failedCount + eventTime.windowIndex]
            asset.assetState = AssetState.LOADING
            if (asset.lastLoadingCallbackSent == LoadingState.NONE) {
                asset.lastLoadingCallbackSent = LoadingState.LOADING
                val index = if (enqueueEnabledHint) windowIndex + failedCount else null
                for (l in listeners) {
                    l.get()?.onLoading(index)
                }
            }
        }
    }

    /**
     * Uses the same window-to-asset mapping as onLoadStarted, and finishAsset ignores positions
     * outside the list.
     */
    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        finishAsset(eventTime.windowIndex + failedCount)
    }

    /**
     * Only records the cancellation; no listener is told.
     */
    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val windowIndex = eventTime.windowIndex
        if (windowIndex in 0 until assets.size) {
            val asset = assets[windowIndex]
            asset.assetState = AssetState.CANCELED

        }
    }

    /**
     * Flattens the recognised metadata entries into name/value pairs and skips empty values.
     * Several frame types contribute nothing. Listeners are called even when the resulting list is
     * empty.
     */
    override fun onMetadata(metadata: Metadata) {
        val metaItems = mutableListOf<AdPlayer.MetadataItem>()
        for(i in 0 until metadata.length()) {
            val elem = metadata[i]
            if(elem is IcyInfo) {
                elem.title?.let {
                    metaItems.add(AdPlayer.MetadataItem(name = "title", value = it))
                }
                elem.url?.let {
                    metaItems.add(AdPlayer.MetadataItem(name = "url", value = it))
                }
            } else if (elem is TextInformationFrame) {
                if (elem.value.isNotEmpty()) {
                    metaItems.add(AdPlayer.MetadataItem(name = "value", value = elem.value))
                }
                if (!elem.description.isNullOrEmpty()) {
                    metaItems.add(AdPlayer.MetadataItem(name = "description", value = elem.description.toString()))
                }
            } else if (elem is UrlLinkFrame) {
            } else if (elem is PrivFrame) {
            } else if (elem is GeobFrame) {
            } else if (elem is ApicFrame) {
                if (!elem.description.isNullOrEmpty()) {
                    metaItems.add(AdPlayer.MetadataItem(name = "description", value = elem.description.toString()))
                }
                if (elem.mimeType.isNotEmpty()) {
                    // The MIME type is reported under the name description as well.
                    metaItems.add(AdPlayer.MetadataItem(name = "description", value = elem.mimeType))
                }
            } else if (elem is CommentFrame) {
                if (elem.text.isNotEmpty()) {
                    metaItems.add(AdPlayer.MetadataItem(name = "text", value = elem.text))
                }
            } else if (elem is InternalFrame) {
            } else if (elem is EventMessage) {
                // TODO what kind of data can we expect here?
            }
        }

        for (l in listeners) {
            l.get()?.onMetadata(metaItems)
        }
    }

    /**
     * Also fires for changes made through the volume setter.
     */
    override fun onVolumeChanged(volume: Float) {
        super<Player.Listener>.onVolumeChanged(volume)
        for (l in listeners) {
            l.get()?.onVolumeChanged(volume)
        }
    }

    /**
     * Marks the player failed and sends listeners a message that includes the exception's stack
     * trace as text.
     */
    override fun onPlayerError(error: PlaybackException) {
        super<Player.Listener>.onPlayerError(error)
        status = AdPlayer.Status.FAILED
        val message = "Something went wrong with obleno ad player: ${Utils.printStackTraceInString(error)}"
        for (l in listeners) {
            l.get()?.onError(message)
        }
    }

    /**
     * Marks the asset failed and always reports the error. The source is removed only when the
     * failing load's URI equals the URL it was created from, so loads of any other URI leave it in
     * place. In enqueue mode each removal raises failedCount so later window indices still map to
     * the right assets.
     */
    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        val windowIndex = eventTime.windowIndex
        if (windowIndex in 0 until assets.size) {
            assets[windowIndex].assetState = AssetState.FAILED
            if (windowIndex in 0 until mediaSources.size) {
                val mediaSource = mediaSources.getMediaSource(windowIndex)
                if (mediaSource.mediaItem.mediaId == loadEventInfo.uri.toString()) {
                    mediaSources.removeMediaSource(windowIndex)
                    if (enqueueEnabledHint) failedCount++
                }
            }

            val message = "ExoPlayer failed to load media: ${loadEventInfo.uri} with ${error.message}"
            for (l in listeners) {
                l.get()?.onError(message)
            }
        }
    }

    /**
     * An automatic transition advances playingIndex, refreshes duration and sends onTrackChanged
     * with the new index. The SEEK case below sends its event before incrementing. Either change
     * then lets the previous asset's cached copy be cleared.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        var didChange = false

        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                playingIndex++
                duration = player.duration.toDouble() / 1000.0
                for (l in listeners) {
                    l.get()?.onTrackChanged(playingIndex)
                }
                didChange = true
            }
            // A seek that changes the window counts as moving to the next track, because
            // seekToTrackEnd is the seek that advances playingIndex; listeners see the index
            // before the increment.
            Player.DISCONTINUITY_REASON_SEEK -> if (player.currentWindowIndex != playingIndex) {
                for (l in listeners) {
                    l.get()?.onSeekToTrackEnd(playingIndex)
                }
                playingIndex++
                duration = player.duration.toDouble() / 1000.0
                didChange = true
            }
            else -> {
            }
        }

        if (cacheAssetsHint && didChange) {
            // clear the cached copy of the asset that was playing before
            val indexToClear = playingIndex - 1

            // The bounds check is made on the same index that getMediaSource receives, so moving
            // from track 0 to 1 clears source 0.
            if (indexToClear in 0 until mediaSources.size)
                AssetCache.clearAsset(mediaSources.getMediaSource(playingIndex - 1).mediaItem.mediaId)

        }
    }

    /**
     * Download progress from AssetCache is not forwarded.
     */
    override fun onDownloading(uri: String) {}


    /**
     * Download completion from AssetCache is not forwarded.
     */
    override fun onCompleted(uri: String) {}

    /**
     * A failed cache download marks the whole player failed. Listeners get the error's localized
     * message, or a fallback naming the URI when that message is null.
     */
    override fun onError(uri: String, error: Error) {
        status = AdPlayer.Status.FAILED
        for (l in listeners) {
            l.get()?.onError(error.localizedMessage ?: "Download Failed for $uri")
        }
    }

    override fun toString(): String {
        return "InternalAdPlayer (name = $name, version = $version)"
    }
}
