/*
 * Turns a deserialized schedule into lookup views. gsonPostProcess parses each episode's start and
 * end strings into epoch milliseconds and sorts the episodes by start. It then buckets them by day
 * of year and collects those with a catch-up audio URL, both overall and per series. The catchup
 * and map fields stay null until gsonPostProcess runs, and each call rebuilds them wholesale. The
 * Episode extensions below build display labels from the parsed milliseconds.
 */
package com.renvolia.templateapp.core.schedule

import app.core.internal.StationManager
import com.google.gson.annotations.Expose
import com.renvolia.framework.gson.PostProcessable
import com.renvolia.templateapp.core.languages.Languages
import app.datetime.FlexibleDateFormatter as DateParser
import app.datetime.formatDate
import app.datetime.formatTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleResponse : PostProcessable {

    var programs: ArrayList<Program>? = null
    var episodes: ArrayList<Episode>? = null

    @Expose(serialize = false, deserialize = false)
    var catchup: ArrayList<Episode>? = null

    @Expose(serialize = false, deserialize = false)
    var dayToEpisodesMap: Map<Int, List<Episode>>? = null

    @Expose(serialize = false, deserialize = false)
    var seriesToCatchupMap: Map<String, List<Episode>>? = null

    /**
     * Appends to the day's bucket by copying the bucket into a new mutable list and storing that
     * copy, then stamps the episode with the same day. Episodes are sorted before this is called,
     * so each bucket keeps start-time order.
     */
    private fun addEpisodeForDay(episode: Episode, dayOfTheYear: Int, map: HashMap<Int, List<Episode>>) {
        map[dayOfTheYear]?.apply {
            val mutable = this.toMutableList()
            mutable.add(episode)
            map[dayOfTheYear] = mutable
            episode.dayOfTheYear = dayOfTheYear
        } ?: run {
            val list = ArrayList<Episode>()
            list.add(episode)
            map[dayOfTheYear] = list
            episode.dayOfTheYear = dayOfTheYear
        }
    }

    /**
     * Groups episodes by seriesId and skips those without one. These lists are filled after
     * sorting, so they keep ascending start-time order, unlike the reversed catchup list.
     */
    private fun addEpisodeForSeries(episode: Episode, map: HashMap<String, List<Episode>>) {
        episode.seriesId?.let { seriesId ->
            map[seriesId]?.apply {
                val mutable = toMutableList()
                mutable.add(episode)
                map[seriesId] = mutable
            } ?: run {
                val list = ArrayList<Episode>()
                list.add(episode)
                map[seriesId] = list
            }
        }
    }

    override fun gsonPostProcess() {
        val dayToEpisodesMap = HashMap<Int, List<Episode>>()
        val seriesToCatchupMap = HashMap<String, List<Episode>>()
        val catchup = ArrayList<Episode>()
        val dateParser = DateParser()
        episodes?.forEach {
            // A string that fails to parse leaves the millisecond field unchanged rather than
            // clearing it.
            it.startTime?.let { startTime ->
                dateParser.parse(startTime)?.let { startTimeDate ->
                    it.startTimeMs = startTimeDate.time
                }
            }
            it.endTime?.let { endTime ->
                dateParser.parse(endTime)?.let { endTimeDate ->
                    it.endTimeMs = endTimeDate.time
                }
            }
        }

        episodes?.apply {
            // sortBy places episodes whose start never parsed, with a null startTimeMs, ahead of
            // all others.
            if (size > 1) sortBy {it.startTimeMs}
        }

        val calendar = Calendar.getInstance()
        episodes?.forEach {
            it.startTimeMs?.apply {
                calendar.time = Date(this)
                // Uses the day of year from the default-time-zone calendar; for example, a start
                // on 1 February gives 32. Episodes without a start time get no day bucket but can
                // still enter catch-up.
                addEpisodeForDay(it, calendar.get(Calendar.DAY_OF_YEAR), dayToEpisodesMap)
            }
            if(!it.catchupAudioUrl.isNullOrEmpty()) {
                addEpisodeForSeries(it, seriesToCatchupMap)
                catchup.add(it)
            }
        }

        this.dayToEpisodesMap = dayToEpisodesMap
        this.seriesToCatchupMap = seriesToCatchupMap
        // Reversing the start-sorted list puts the latest-starting catch-up episode first.
        catchup.reverse()
        this.catchup = catchup
    }
}

fun Episode.getDateTime(strings: Languages.Language.Strings): String {
    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    val calendar = Calendar.getInstance()
    calendar.time = Date(startTimeMs ?: 0L)
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    // Example: if today is day 150, a start on day 149 reads as yesterday, 151 as tomorrow, and
    // 153 falls through to the date formatted in the station's language.
    val day = when (dayOfYear) {
        today - 1 -> strings.day_yesterday
        today -> strings.day_today
        today + 1 -> strings.day_tomorrow
        else -> startTimeMs?.let {
            val locale = Locale.forLanguageTag(StationManager.getLanguageCode())
            Date(it).formatDate(locale, "EEE dd MMM yyyy")
        }
    }
    return "$day, ${getTime()}"
}

fun Episode.getTime(): String {
    val start = startTimeMs?.let { Date(it).formatTime() }
    val end = endTimeMs?.let { Date(it).formatTime() }
    return "$start - $end"
}
