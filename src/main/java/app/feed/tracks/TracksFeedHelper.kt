/*
 * Keeps a stream's now-playing state in LiveData by polling a track feed and matching its timed
 * track list against either stream metadata or a clock shifted by the bearer's feed delay.
 * initialize builds the feed through the factory, opens a one-result subscription on the main
 * thread and registers for player events. Each result reaches onFeedResult, which picks the
 * current track, posts recent and upcoming lists, and sets a ticker to fire when that track should
 * end or the next should begin. A metadata event with a new artist and title asks for an immediate
 * refresh. release cancels the ticker, stops the feed and clears all four LiveData values.
 */
package app.feed.tracks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.feed2.BaseFeedProvider
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.LoadingStrategy
import app.feed2.Playlist
import app.feed2.Track
import app.log.LogUtils
import app.datetime.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import playback3.AudioEvent
import playback3.PlayerController
import playback3.PlayerEventListener
import java.util.Date

/**
 * TR is the playlist type the feed delivers and TT its track type; the helper is its own player
 * listener, added in initialize and removed in release.
 */
class TracksFeedHelper<TR : Playlist<TT>, TT : Track> : PlayerEventListener {
    companion object {
        /**
         * Poll period used when a result has neither a current nor an upcoming track, after a
         * failed load, and as the initialize default.
         */
        private const val DEFAULT_FEED_POLL_MS = 30_000L
    }

    private val currentTrack = MutableLiveData<TT?>()
    private val tracks = MutableLiveData<List<TT>?>()
    private val recentTracks = MutableLiveData<List<TT>?>()
    private val upcomingTracks = MutableLiveData<List<TT>?>()
    /**
     * Keeps only ASCII letters, digits and spaces so metadata and feed text compare alike, e.g.
     * "Don't Stop!" becomes "Dont Stop".
     */
    private val nonAlphanumeric = Regex("[^A-Za-z0-9 ]")

    internal var factory: StreamTrackFeedFactory<TR, TT>? = null
    internal var feed: StreamTrackFeed<TR>? = null
    internal var feedConfig: FeedConfig? = null
    internal var feedProvider: BaseFeedProvider<*>? = null
    /**
     * Normalized values from the last metadata event; both are null when that event had no single
     * " - " separator.
     */
    private var currentTitle: String? = null
    private var currentArtist: String? = null
    private var syncOnMetadata: Boolean = false
    /**
     * Ticker channel of the pending refresh; scheduleFeedRefresh cancels the previous one before
     * storing a new one, so at most one is held.
     */
    private var feedJob: ReceiveChannel<Unit>? = null
    private var pollIntervalMs: Long = DEFAULT_FEED_POLL_MS

    private var player: PlayerController? = null

    fun initialize(
        syncOnMetadata: Boolean,
        player: PlayerController,
        factory: StreamTrackFeedFactory<TR, TT>,
        feedProvider: BaseFeedProvider<*>,
        pollIntervalMs: Long = DEFAULT_FEED_POLL_MS
    ) {
        LogUtils.logVerbose(this, "init")
        this.pollIntervalMs = pollIntervalMs
        this.player = player
        this.syncOnMetadata = syncOnMetadata
        this.factory = factory
        val config = FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = feedProvider)
        // initFeed creates the feed and subscribes now; initialize itself schedules no refresh.
        initFeed(factory, config, feedProvider)

        this.feedConfig = config
        this.feedProvider = feedProvider

        player.addPlayerEventListener(this)
    }

    val feedHandle: StreamTrackFeed<TR>?
        get() = feed

    /** Force a refresh of the feed. */
    fun refreshNow() {
        scheduleFeedRefresh(0)
    }

    /**
     * observeForever has no lifecycle owner, so each observer stays attached until the matching
     * remove method is called.
     */
    fun observeCurrentTrack(observer: Observer<TT?>) {
        currentTrack.observeForever(observer)
    }

    fun observeRecentTracks(observer: Observer<List<TT>?>) {
        recentTracks.observeForever(observer)
    }

    fun observeUpcomingTracks(observer: Observer<List<TT>?>) {
        upcomingTracks.observeForever(observer)
    }

    /**
     * Stops only the feed; a scheduled ticker stays, whereas release also cancels it.
     */
    fun stopFeed() {
        feed?.stopFeed()
    }

    fun removeCurrentTrackObserver(observer: Observer<TT?>) {
        currentTrack.removeObserver(observer)
    }

    fun removeRecentTracksObserver(observer: Observer<List<TT>?>) {
        recentTracks.removeObserver(observer)
    }

    fun removeUpcomingTracksObserver(observer: Observer<List<TT>?>) {
        upcomingTracks.removeObserver(observer)
    }

    /**
     * Cancelling the ticker first keeps a new refresh from starting during teardown; the direct
     * LiveData assignments mean this must run on the main thread.
     */
    fun release() {
        cancelFeedJob()
        stopFeed()
        player?.removePlayerEventListener(this)
        setCurrentTrack(null)
        tracks.value = null
        currentTrack.value = null
        recentTracks.value = null
        upcomingTracks.value = null
        feed = null
        player = null
        feedConfig = null
        currentArtist = null
        currentTitle = null
    }

    fun getCurrentTrack(): TT? = currentTrack.value

    /**
     * orEmpty turns the null held before any result, or after release, into an empty list.
     */
    fun getRecentTracks(): List<TT> = recentTracks.value.orEmpty()

    fun getUpcomingTracks(): List<TT> = upcomingTracks.value.orEmpty()

    fun getRecentTracksLiveData(): MutableLiveData<List<TT>?> = recentTracks

    fun getUpcomingTracksLiveData(): MutableLiveData<List<TT>?> = upcomingTracks

    private fun setCurrentTrack(item: TT?) {
        // Compared with equals, so resolving the same track again on the next poll does not notify
        // observers.
        if (item == currentTrack.value) return
        currentTrack.value = item
    }

    /**
     * Each start gets a fresh feed and subscription from initFeed, because the subscription
     * initFeed opens is cancelled after its first result.
     */
    internal suspend fun startFeed(
        factory: StreamTrackFeedFactory<TR, TT>,
        feedConfig: FeedConfig,
        feedProvider: BaseFeedProvider<*>,
        producer: CoroutineScope
    ) {
        // The previous feed is stopped before initFeed replaces the reference.
        stopFeed()
        initFeed(factory, feedConfig, feedProvider)
        val feedDeferred = feed?.startFeedAsync(producer) ?: return
        val feedObserve = feedDeferred.openSubscription() ?: return
        // Suspends until the start's own subscription closes, so this call lasts as long as that
        // feed run.
        @Suppress("DEPRECATION")
        feedObserve.consume {
            // Drain the subscription; the results are not used here.
            for (r in this) {
            }
        }
    }

    private fun scheduleFeedRefresh(feedUpdateDelay: Long) {
        cancelFeedJob()
        // The first tick arrives after feedUpdateDelay.
        val newJob = ticker(0L, feedUpdateDelay)
        feedJob = newJob
        // StartFeedCollector receives the ticker and this helper and runs on the IO dispatcher;
        // cancelling feedJob cancels the channel it reads.
        CoroutineScope(Dispatchers.IO).launch(block = StartFeedCollector(newJob, this))
    }

    internal fun cancelFeedJob() {
        feedJob?.cancel()
        feedJob = null
    }

    internal fun onFeedResult(result: HandlerResult<TR>) {
        // Null data or tracks gives an empty list; StartTimeComparator orders latest start first,
        // e.g. starts 10, 30, 20 become 30, 20, 10, the order both resolve methods walk.
        val rawTracks = result.data?.tracks?.toList()?.sortedWith(StartTimeComparator()) ?: ArrayList()
        // Direct assignment needs the main thread, which initFeed's Main dispatcher provides.
        tracks.value = rawTracks

        // Copied to locals so the null checks below hold for the values actually passed on.
        val title = currentTitle
        val artist = currentArtist

        val resolvedTrack = if (syncOnMetadata && !title.isNullOrEmpty() && !artist.isNullOrEmpty()) {
            LogUtils.logVerbose(this, "Sync on meta data enabled and have title and artist, attempting to sync")
            val track = syncByMetadata(
                currentTitle = title,
                currentArtist = artist,
                nowPlayingList = rawTracks,
                httpServerTime = result.httpServerTime
            )
            // A failed metadata match posted nothing and scheduled nothing, so syncByTime does
            // both.
            if (track == null) {
                LogUtils.logVerbose(this, "No track found during sync, falling back to time based sync")
                syncByTime(rawTracks, result.httpServerTime)
            } else {
                track
            }
        } else {
            LogUtils.logVerbose(this, "Sync on meta data disabled or title and/or artist is empty, syncing on time instead")
            syncByTime(rawTracks, result.httpServerTime)
        }
        setCurrentTrack(resolvedTrack)
    }

    override fun playerEventReceived(evt: AudioEvent) {
        when (evt.event) {
            AudioEvent.EventType.METADATA -> {
                val metadata = evt.data?.getString("metadata_title")
                val oldTitle = currentTitle
                val oldArtist = currentArtist

                if (metadata != null) {
                    // Cleared before parsing, so metadata without exactly one separator leaves
                    // both null and turns onFeedResult to time sync.
                    currentTitle = null
                    currentArtist = null

                    // Stream metadata is "artist - title".
                    val titleArray = metadata.split(" - ")
                    // A title that itself holds " - " yields three parts and is ignored.
                    if (titleArray.size == 2) {
                        currentTitle = titleArray[1].trim().replace(nonAlphanumeric, "")
                        currentArtist = titleArray[0].trim().replace(nonAlphanumeric, "")

                        // Both must differ: the first event after null values refreshes, but a new
                        // song by the same artist does not.
                        if (oldArtist != currentArtist && oldTitle != currentTitle) {
                            refreshNow()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun syncByTime(
        nowPlayingList: List<TT>,
        httpServerTime: Long?
    ): TT? {
        // Feed times describe the undelayed broadcast, so the delay is subtracted to match what
        // the listener hears.
        val time = getAdjustedTime(httpServerTime)
        val window = resolveTracksForTime(time, nowPlayingList)
        val currentTrack = window.currentTrack
        val recentlyPlayed = window.recentlyPlayedTracks ?: emptyList()

        recentTracks.postValue(recentlyPlayed)
        // Upcoming gets the current track followed by the recent list, or just the recent list
        // when none is current.
        currentTrack?.let { upcomingTracks.postValue(listOf(it) + recentlyPlayed) } ?: upcomingTracks.postValue(recentlyPlayed)

        // The interval is measured from unadjusted server time while the target adds the delay,
        // which matches comparing adjusted time with the raw end.
        scheduleFeedRefresh(calculateFeedUpdateIntervalMs(window.currentTrack, window.nextTrack, resolveServerTime(httpServerTime), getFeedDelayMs()))

        return currentTrack
    }

    private fun initFeed(
        factory: StreamTrackFeedFactory<TR, TT>,
        feedConfig: FeedConfig,
        feedProvider: BaseFeedProvider<*>
    ) {
        // Callers with a running feed stop it first, as startFeed does.
        feed = factory.create(feedConfig, feedProvider)
        // Subscribed here, before startFeed starts the feed: the broadcast channel gives a later
        // subscriber no earlier result. Results are handled on the main thread because
        // onFeedResult assigns LiveData values directly.
        val subscription = feed?.openSubscription() ?: return
        CoroutineScope(Dispatchers.Main).launch {
            subscription.consume {
                for (result in subscription) {
                    when {
                        // successful is compared with true, so a null flag counts as a failure.
                        true == result.successful -> {
                            LogUtils.logInfo(this@launch, "Tacks feed refreshed successfully")
                            onFeedResult(result)
                        }
                        else -> {
                            val exception = result.exception
                            if (exception != null) {
                                LogUtils.logError(exception, exception, "Problem loading tracks feed")
                            } else {
                                LogUtils.logDebug(this@launch, "Problem loading tracks feed")
                            }
                            // Failures retry after pollIntervalMs instead of waiting for a track
                            // boundary.
                            scheduleDefaultRefresh()
                        }
                    }
                    // Only the first result is handled; later results need a new subscription from
                    // initFeed.
                    subscription.cancel()
                }
            }
        }
    }

    private fun syncByMetadata(
        currentTitle: String,
        currentArtist: String,
        nowPlayingList: List<TT>,
        httpServerTime: Long?
    ): TT? {
        // The metadata window has no next track, so the refresh below is timed from the current
        // track's end.
        val window = resolveByMetadata(
            currentTitle, currentArtist, nowPlayingList
        )
        val currentTrack = window.currentTrack
        // On no match nothing is posted, leaving the lists to the time-based fallback.
        if (currentTrack != null) {
            val recentlyPlayed = window.recentlyPlayedTracks ?: emptyList()
            recentTracks.postValue(recentlyPlayed)
            upcomingTracks.postValue(listOf(currentTrack) + recentlyPlayed)
            scheduleFeedRefresh(
                calculateFeedUpdateIntervalMs(
                    window.currentTrack, window.nextTrack,
                    resolveServerTime(httpServerTime),
                    getFeedDelayMs()
                )
            )
        }
        return currentTrack
    }

    private fun resolveByMetadata(
        currentTitle: String,
        currentArtist: String,
        nowPlayingList: List<TT>
    ): TrackWindow<TT> {
        val recentlyPlayed = mutableListOf<TT>()
        var running: TT? = null
        // The last match wins; with the list in latest-start-first order that is the
        // earliest-starting match not yet ended.
        for (item in nowPlayingList) {
            val title = item.title?.trim()?.replace(nonAlphanumeric, "")
            if (title != currentTitle) continue
            val artist = item.artist?.trim()?.replace(nonAlphanumeric, "")
            if (artist != currentArtist) continue
            // Uses the device clock, not the server time or the feed delay.
            if (item.endTimeMs < System.currentTimeMillis()) continue
            running = item
        }
        // Recent means ending before the matched track, e.g. matched end 300 keeps ends 100 and
        // 200; without a match, ending before now.
        for (item in nowPlayingList) {
            if (running != null) {
                if (item.endTimeMs < running.endTimeMs) {
                    recentlyPlayed.add(item)
                }
            } else {
                if (item.endTimeMs < System.currentTimeMillis()) {
                    recentlyPlayed.add(item)
                }
            }
        }
        return TrackWindow(recentlyPlayed, running, null)
    }

    private fun resolveTracksForTime(
        time: Long,
        nowPlayingList: List<TT>,
    ): TrackWindow<TT> {
        var running: TT? = null
        val recentlyPlayed = mutableListOf<TT>()
        var nextTrack: TT? = null
        var nextTrackTime = Long.MAX_VALUE

        LogUtils.logVerbose(this, "resolveTracksForTime ${DateFormatter.format(Date(time), pattern = "HH:mm:ss")}")
        LogUtils.logVerbose(this, "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")
        for (item in nowPlayingList) {
            LogUtils.logVerbose(this, "Resolving track : " + item)
            // Bounds are inclusive, so a track ending exactly at time still counts as current.
            if (item.startTimeMs <= time && item.endTimeMs >= time) {
                LogUtils.logVerbose(this, "--Track is current track")
                LogUtils.logVerbose(this, "--End Time : " + DateFormatter.format(Date(item.endTimeMs), pattern = "HH:mm:ss"))
                if (running != null) {
                    LogUtils.logVerbose(running, "--But current track already exists?!, checking if track is more recent")
                    // In latest-start-first order an overlapping earlier-starting track goes to
                    // recent; an equal start replaces the current one.
                    if (item.startTimeMs < running.startTimeMs) {
                        LogUtils.logVerbose(running, "--Track is older, adding to recently played")
                        recentlyPlayed.add(item)
                    } else {
                        LogUtils.logVerbose(running, "--Track is more recent, is new current track")
                        running = item
                    }
                } else {
                    running = item
                }
            } else if (item.startTimeMs > time) {
                val diff = item.startTimeMs - time
                if (diff < nextTrackTime) {
                    LogUtils.logVerbose(this, "--Track is coming up")
                    LogUtils.logVerbose(this, "--Start Time : " + DateFormatter.format(Date(item.startTimeMs), pattern = "HH:mm:ss"))
                    nextTrack = item
                    nextTrackTime = diff
                }
            }
            // Checked apart from the branches above; a track cannot be both current and ended
            // before time.
            if (item.endTimeMs < time) {
                LogUtils.logVerbose(this, "--Track was played recently")
                recentlyPlayed.add(item)
            }
        }
        LogUtils.logVerbose(this, "#######################################################")
        return TrackWindow(recentlyPlayed, running, nextTrack)
    }

    /**
     * @return the number of milliseconds until the next feed poll
     */
    private fun calculateFeedUpdateIntervalMs(
        currentNowPlaying: TT?,
        nextTrack: TT?,
        feedTime: Long,
        feedDelay: Long
    ): Long {
        LogUtils.logVerbose(this, "calculateFeedUpdateIntervalMs")
        LogUtils.logVerbose(this, "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")
        val nextTime: Long
        // Targets the current track's end, else the next track's start, else the plain poll
        // period, each shifted by the feed delay.
        if (currentNowPlaying == null) {
            if (nextTrack == null) {
                LogUtils.logVerbose(this,
                    "No current track or next track, next poll is default $pollIntervalMs ms at ${
                        DateFormatter.format(Date(System.currentTimeMillis() + pollIntervalMs), pattern = "HH:mm:ss")
                    }")
                nextTime = pollIntervalMs
            } else {
                // E.g. start 500_000, delay 5_000, feedTime 490_000 gives 15_000 ms; a start
                // already passed clamps to 1000.
                nextTime = (nextTrack.startTimeMs + feedDelay - feedTime).coerceAtLeast(1000L)
                LogUtils.logVerbose(this, "No current track but next track found ($nextTrack)")
                LogUtils.logVerbose(this, "Start Time : ${DateFormatter.format(Date(nextTrack.startTimeMs), pattern = "HH:mm:ss")}")
                LogUtils.logVerbose(this, "Feed delay is : ${getFeedDelayMs()} ms")
                LogUtils.logVerbose(this,
                    "next poll at ${
                        DateFormatter.format(Date(System.currentTimeMillis() + nextTime), pattern = "HH:mm:ss")
                    }")
            }
        } else {
            // E.g. end 1_000_000, delay 5_000, feedTime 990_000 gives 15_000 ms.
            nextTime = (currentNowPlaying.endTimeMs + feedDelay - feedTime).coerceAtLeast(1000L)
            LogUtils.logVerbose(this, "Current track found ($currentNowPlaying)")
            LogUtils.logVerbose(this, "End Time : ${DateFormatter.format(Date(currentNowPlaying.endTimeMs), pattern = "HH:mm:ss")}")
            LogUtils.logVerbose(this, "Feed delay is : ${getFeedDelayMs()} ms")
            LogUtils.logVerbose(this,
                "next poll at ${
                    DateFormatter.format(Date(System.currentTimeMillis() + nextTime), pattern = "HH:mm:ss")
                }")
        }
        LogUtils.logVerbose(this, "#######################################################")
        return nextTime
    }

    /**
     * Without an HTTP server time the device clock is used.
     */
    private fun resolveServerTime(httpServerTime: Long?): Long =
        httpServerTime ?: System.currentTimeMillis()

    private fun getAdjustedTime(httpServerTime: Long?): Long =
        resolveServerTime(httpServerTime) - getDelayCompensation()

    private fun getDelayCompensation(): Long = getFeedDelayMs()

    private fun getFeedDelayMs(): Long {
        val bearer = player?.currentBearer
        // Only a bearer implementing StreamTrackFeedSettings supplies a delay; any other bearer,
        // or none, gives 0.
        return if (bearer != null && bearer is StreamTrackFeedSettings) bearer.streamTrackFeedDelay else 0L
    }

    internal fun scheduleDefaultRefresh() {
        scheduleFeedRefresh(pollIntervalMs)
    }

    class StartTimeComparator : Comparator<Track> {
        override fun compare(o1: Track?, o2: Track?): Int {
            // Sorts by start time descending; the !! makes a null argument throw.
            return o2!!.startTimeMs.compareTo(o1!!.startTimeMs)
        }
    }

    /**
     * Result of a resolve step; resolveByMetadata always leaves nextTrack null.
     */
    class TrackWindow<TT : Track>(
        val recentlyPlayedTracks: List<TT>?,
        val currentTrack: TT?,
        val nextTrack: TT?
    )
}
