/*
 * Holds schedule data from a schedule feed in LiveData holders and works out the episode airing
 * now, the episodes after it and a percentage of progress through the current one. init builds a
 * feed that loads from disk, then network, and collects its results on the main thread. Each
 * successful result replaces the day, series-catchup and catchup data and the episode list, then
 * restarts a 30-second ticker that recomputes the current episode. When that episode changes, the
 * coming-up list is rebuilt and a second 30-second ticker restarts to publish progress. Callers
 * read snapshots through getters or attach forever observers, which they must remove themselves.
 */
package com.renvolia.templateapp.core.schedule

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.feed.FeedConfig
import app.feed.NetworkFeed
import app.feed2.LoadingStrategy
import app.log.logDebug
import app.log.logError
import app.log.logException
import app.log.logInfo
import app.log.logWarning
import app.core.internal.replaceUrlTokens
import app.util.isIntGreaterThan
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import kotlin.math.roundToInt

object ScheduleFeedRepo {

    private const val CURRENT_EPISODE__MONITOR_UPDATE_INTERVAL = 30000L // 30 seconds
    private const val CURRENT_EPISODE_PROGRESS_UPDATE_INTERVAL = 30000L // 30 seconds

    /**
     * A null or closed channel means the matching ticker is not running; the start and stop
     * methods rely on this.
     */
    private var episodeChangeMonitorChannel: ReceiveChannel<Unit>? = null
    private var episodeProgressChannel: ReceiveChannel<Unit>? = null

    var feed: ScheduleFeed? = null
        private set

    /**
     * Written only from ticks of the change monitor on the main thread, so the progress ticker and
     * coming-up generation read the same value.
     */
    private val currentEpisode: MutableLiveData<Episode> = MutableLiveData()
    private val comingUpEpisodes: MutableLiveData<List<Episode>> = MutableLiveData()
    private val dayToEpisodesMap: MutableLiveData<Map<Int, List<Episode>>> = MutableLiveData()
    private val seriesToCatchupMap: MutableLiveData<Map<String, List<Episode>>> = MutableLiveData()
    private val catchup: MutableLiveData<List<Episode>> = MutableLiveData()
    private var currentEpisodeProgress: MutableLiveData<Int> = MutableLiveData()

    /**
     * Copy of the episode list from the last successful feed result, or null before any result and
     * after cleanUp.
     */
    internal var episodes: List<Episode>? = null


// *********************************************************************************************************************
// region Private Methods

    private fun calculateCurrentEpisode(episodes: List<Episode>): Episode? {
        // Returns the first episode whose half-open range [start, end) contains now, so an episode
        // from 1000 to 2000 ms is not current at 2000. Episodes missing either time are skipped,
        // and null means no episode is on air.
        val now = System.currentTimeMillis()
        episodes.forEach {
            val start = it.startTimeMs
            val end = it.endTimeMs
            if (start != null && end != null) {
                if (start <= now && now < end) {
                    return it
                }
            }
        }
        return null
    }

    private fun generateEpisodesComingUp(episodes: List<Episode>?) {
        if (episodes.isNullOrEmpty()) return
        val comingUpEpisodes = ArrayList<Episode>()
        // The cutoff starts at now and moves to the current episode's end when that is known. With
        // a current show ending at 18:00, an episode starting at 18:00 is kept and one at 17:30 is
        // dropped. Input order is kept.
        var currentEpisodeEnd = System.currentTimeMillis()
        currentEpisode.value?.let {
            try {
                currentEpisodeEnd = it.endTimeMs ?: System.currentTimeMillis()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        episodes.forEach {
            try {
                it.startTimeMs?.let { startTimeMs ->
                    if (startTimeMs >= currentEpisodeEnd) {
                        comingUpEpisodes.add(it)
                    }
                }
            } catch (e: ParseException) {
                logWarning(e, "Could not parse schedule episode date")
            }
        }
        // postValue is used so that this can be called from any thread.
        this.comingUpEpisodes.postValue(comingUpEpisodes)
    }

    private fun startEpisodeProgressTimer() {
        // Returns early while a ticker is still open, so repeated calls never stack timers. The
        // ticker's zero initial delay makes the first tick fire at once.
        if (episodeProgressChannel?.isClosedForReceive == false) return
        val channel = ticker(CURRENT_EPISODE_PROGRESS_UPDATE_INTERVAL, 0)
        episodeProgressChannel = channel
        CoroutineScope(Dispatchers.Main).launch {
            for (tick in channel) {
                val currentEpisode = getCurrentShow()
                if (currentEpisode != null) {
                    // Example: start 0, end 3,600,000 and now 900,000 give 900,000 / 3,600,000 ×
                    // 100 = 25. A missing end makes the duration 1 ms, and a missing start counts
                    // as now, so the elapsed time is 0.
                    val totalDuration = currentEpisode.endTimeMs?.let { it - (currentEpisode.startTimeMs ?: System.currentTimeMillis()) } ?: 1L
                    val timeSinceStarting = System.currentTimeMillis() - (currentEpisode.startTimeMs ?: System.currentTimeMillis())
                    this@ScheduleFeedRepo.currentEpisodeProgress.value = timeSinceStarting.div(totalDuration.toFloat()).times(100).roundToInt()
                } else {
                    this@ScheduleFeedRepo.currentEpisodeProgress.value = 0
                }
            }
        }
    }

    private fun startMonitoringForEpisodeChanges(episodes: List<Episode>) {
        // Cancels any earlier monitor first, so only one ticker follows a given episode list; the
        // ticks use the captured list, not the field.
        stopMonitoringForEpisodeChanges()
        val channel = ticker(CURRENT_EPISODE__MONITOR_UPDATE_INTERVAL, 0)
        episodeChangeMonitorChannel = channel
        CoroutineScope(Dispatchers.Main).launch {
            for (tick in channel) {
                // A null result, such as a gap between episodes, leaves the previous current
                // episode in place.
                calculateCurrentEpisode(episodes)?.let { newEpisode ->
                    if (newEpisode != currentEpisode.value) {
                        currentEpisode.value = newEpisode
                        generateEpisodesComingUp(episodes)
                        // Restarting instead of only starting forces an immediate progress tick
                        // for the new episode.
                        stopEpisodeProgressTimer()
                        startEpisodeProgressTimer()
                    }
                }
            }
        }
    }

    private fun stopEpisodeProgressTimer() {
        episodeProgressChannel?.cancel()
        episodeProgressChannel = null
    }

    private fun stopMonitoringForEpisodeChanges() {
        episodeChangeMonitorChannel?.cancel()
        episodeChangeMonitorChannel = null
    }

    // endregion Private Methods
    // *********************************************************************************************************************


    // *********************************************************************************************************************
    // region Public Methods

    @UiThread
    fun cleanUp() {
        // Stops the feed before clearing, so a late result cannot refill the values just reset.
        stopFeed()
        stopMonitoringForEpisodeChanges()
        dayToEpisodesMap.value = null
        currentEpisode.value = null
        comingUpEpisodes.value = null
        seriesToCatchupMap.value = null
        episodes = null
    }

    @UiThread
    fun getCatchupForSeries(seriesId: String): List<Episode> {
        // Returns an empty list when no data has loaded or the series is unknown.
        return seriesToCatchupMap.value?.get(seriesId) ?: emptyList()
    }

    /**
     * Delegates to getCurrentShow; the JvmName gives Java callers currentShow().
     */
    @get:JvmName("currentShow") val currentShow: Episode? get() = getCurrentShow()

    @UiThread
    fun getCurrentShow(): Episode? {
        return currentEpisode.value
    }

    @UiThread
    fun getEpisodesForDay(day: Int): List<Episode> {
        return dayToEpisodesMap.value?.get(day) ?: emptyList()
    }

    @UiThread
    fun getRecentCatchupEpisodes(): List<Episode> {
        // Filters a mutable copy while iterating a second snapshot, so removing items does not
        // disturb the loop. Only episodes whose isInPast is true are kept, and the stored catchup
        // list stays unchanged.
        return catchup.value?.toMutableList()?.apply {
            this.toList().forEach {
                if (!it.isInPast()) {
                    this.remove(it)
                }
            }
        } ?: emptyList()
    }

    @UiThread
    fun getShowsComingUp(): List<Episode> {
        return comingUpEpisodes.value ?: emptyList()
    }

    @UiThread
    fun init(scheduleFeature: Startup.Station.Feature) {
        // If the URL can't be parsed, the exception is logged and the raw string is used
        // unchanged.
        var url = scheduleFeature.url ?: ""
        try {
            url = URL(url).replaceUrlTokens()
        } catch (e: MalformedURLException) {
            logException(this, e, "Could not apply dynamic url parameters")
        }

        val feedConfig = FeedConfig("ScheduleFeed", url)
        val networkFeed = NetworkFeed(feedConfig)
        val scheduleFeedConfig = app.feed2.FeedConfig(loadingStrategy = LoadingStrategy.DISK_THEN_NETWORK, provider = networkFeed)
        feed = ScheduleFeed(scheduleFeedConfig)
        // Runs at once up to its first suspension: the subscription is open before the feed starts.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            // consumeEach cancels the subscription when the loop ends or the coroutine is
            // cancelled.
            feed?.openSubscription()?.consumeEach {
                when (it.successful) {
                    true -> {
                        logInfo(this, "Schedule feed refreshed successfully")
                        // Stops the old monitor before the fields change, so no tick works from
                        // the previous list halfway through an update.
                        stopMonitoringForEpisodeChanges()
                        dayToEpisodesMap.value = it.data?.dayToEpisodesMap?.toMap()
                        seriesToCatchupMap.value = it.data?.seriesToCatchupMap?.toMap()
                        catchup.value = it.data?.catchup?.toList()
                        episodes = it.data?.episodes?.toList()
                        // Both the monitor and the coming-up list get their own copy, not the
                        // field, so a later result or cleanUp does not change the list they hold.
                        episodes?.toList()?.let { episodes ->
                            startMonitoringForEpisodeChanges(episodes)
                            generateEpisodesComingUp(episodes)
                        }
                    }
                    else -> {
                        // A failed result keeps all previously loaded data in place.
                        val exception = it.exception
                        if (exception != null) {
                            logError(exception, exception, "Problem loading schedule feed")
                        } else {
                            logDebug(this, "Problem loading schedule feed")
                        }
                    }
                }
            }
        }
    }

    @UiThread
    fun isFourteenDaySchedule(): Boolean {
        // Decides from the number of day keys alone, compared against 8 through isIntGreaterThan.
        return dayToEpisodesMap.value?.size.isIntGreaterThan(8)
    }

    @UiThread
    fun isScheduleEmpty(): Boolean {
        // No loaded map counts as empty.
        return dayToEpisodesMap.value?.isEmpty() ?: true
    }

    @UiThread
    fun startObservingComingUpEpisodes(observer: Observer<List<Episode>?>) {
        // observeForever is not tied to a lifecycle, so each start call needs a matching stop
        // call.
        comingUpEpisodes.observeForever(observer)
    }

    @UiThread
    fun startObservingCurrentEpisode(observer: Observer<Episode?>) {
        currentEpisode.observeForever(observer)
    }

    @UiThread
    fun startObservingCurrentEpisodeProgress(observer: Observer<Int>) {
        currentEpisodeProgress.observeForever(observer)
    }

    @UiThread
    fun startObservingDayToEpisodeMap(observer: Observer<Map<Int, List<Episode>>>) {
        dayToEpisodesMap.observeForever(observer)
    }

    @UiThread
    fun stopFeed() {
        // Clearing the reference stops later stopFeed calls from reaching the same feed again.
        feed?.stopFeed()
        feed = null
    }

    @UiThread
    fun stopObservingComingUpEpisodes(observer: Observer<List<Episode>?>) {
        comingUpEpisodes.removeObserver(observer)
    }

    @UiThread
    fun stopObservingCurrentEpisode(observer: Observer<Episode?>) {
        currentEpisode.removeObserver(observer)
    }

    @UiThread
    fun stopObservingCurrentEpisodeProgress(observer: Observer<Int>) {
        currentEpisodeProgress.removeObserver(observer)
    }

    @UiThread
    fun stopObservingDayToEpisodeMap(observer: Observer<Map<Int, List<Episode>>>) {
        dayToEpisodesMap.removeObserver(observer)
    }

    // endregion Public Methods
    // *********************************************************************************************************************
}
