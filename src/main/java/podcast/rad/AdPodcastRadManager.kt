/*
 * Records when timed ad events are passed during playback. parseAndLoad reads a JSON model into
 * tracking URLs, metadata and a list of events, and onTimeUpdate stores each event the playhead
 * passes once per tracking URL. The two methods share events, trackingUrls and responseBody, so
 * parseAndLoad must fill them before time updates can store anything. lastEventIndex marks the
 * last event already handled, and lastPositionMs holds the previous playhead; together they tell
 * steady playback apart from a seek.
 */
package podcast.rad

import adlog.Logger
import com.ad.core.utils.common.extension.toTimeInMiliSeconds
import com.obleno.common.log.LogType
import com.obleno.core.podcast.internal.model.RadModelAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import rad.RadEvent
import rad.RadPersistentStore
import rad.RadSession
import radmodel.RadModel

class AdPodcastRadManager internal constructor(private val intervalMs: Long) {
    var trackingUrls: List<String> = emptyList()
    var metadata: Map<String, Any> = emptyMap()
    val events: MutableList<RadEvent> = mutableListOf()
    /**
     * -1 means no event has been handled yet; otherwise it is an index into events.
     */
    private var lastEventIndex: Long = -1L
    private var lastPositionMs = 0.0
    var responseBody = ""

    /**
     * Returns the index of the last event whose time is strictly before timeSec, or -1 if there is
     * none; for event times 1, 5 and 9 and timeSec 6, the result is 1.
     */
    private fun findEventIndexAt(timeSec: Double): Long {
        return events.findLast { timeSec > it.eventTime }?.let { events.indexOf(it).toLong() } ?: -1L
    }

    fun onTimeUpdate(timeSec: Double) {
        val timeMs = timeSec * 1000
        // Counts as steady playback only when moving forward by less than 1.25 intervals; with
        // intervalMs 1000 and a last position of 5000, a time of 6100 qualifies but 6300 or 4000
        // do not.
        if (timeMs > lastPositionMs && timeMs - lastPositionMs < intervalMs * 1.25) {
            // store events in the range from (lastEventIndex, nextEventIndex] (i.e. excluding the start)
            val nextEventIndex = findEventIndexAt(timeSec)
            if (nextEventIndex > lastEventIndex) {
                // The range starts just after lastEventIndex, so an event already stored is not
                // stored again.
                for (i in (lastEventIndex + 1)..nextEventIndex) {
                    val event = events[i.toInt()]
                    event.triggerTimeStamp = Date()
                    // The formatter is set to UTC, so the literal Z suffix matches the formatted
                    // time.
                    event.triggerTimestampIso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(event.triggerTimeStamp!!)
                    for (trackingUrl in trackingUrls) {
                        Logger.log(
                            LogType.d, "AdPodcastRadManager",
                            "RadPersistentStore save event $responseBody $trackingUrl $event"
                        )
                        RadPersistentStore.storeEvent(trackingUrl, responseBody, event)
                    }
                }
                lastEventIndex = nextEventIndex
            }
        } else {
            // After a seek or a large jump, events between the old and new positions are not
            // stored; the marker just moves to the new position.
            lastEventIndex = findEventIndexAt(timeSec)
        }
        lastPositionMs = timeMs
    }

    fun parseAndLoad(uri: String, jsonString: String, block: (Boolean) -> Unit) {
        val moshi = Moshi.Builder().add(RadModelAdapter()).build()
        val adapter = moshi.adapter(RadModel::class.java)
        try {
            val radModel = adapter.fromJson(jsonString)
            if (radModel != null) {
                var jsonEvents = emptyList<Map<String, Any>>()
                // The filter takes trackingUrls and events out as side effects and keeps every
                // other field as metadata; a value that is not a list leaves the previous value in
                // place.
                metadata = radModel.fields.filter {
                    when (it.key) {
                        "trackingUrls" -> {
                            trackingUrls = (it.value as? List<String>) ?: trackingUrls
                            false
                        }
                        "events" -> {
                            jsonEvents = (it.value as? List<Map<String, Any>>) ?: jsonEvents
                            false
                        }
                        else -> true
                    }
                }

                // Only the part before any query string is passed to the session request.
                val requestComponents = uri.split("?")
                RadSession.requestSession(requestComponents[0]) {
                    responseBody = it

                    for (event in jsonEvents) {
                        // eventTime is null only when the key is missing, and then the event is
                        // dropped; a time string that cannot be parsed becomes 0.0 seconds.
                        val eventTime = event["eventTime"]?.let { timeString ->
                            timeString.toString().toTimeInMiliSeconds()?.div(1000) ?: 0.0
                        }
                        val eventParams = event.filterKeys { it != "eventTime" }
                        if (eventTime != null) {
                            events.add(
                                RadEvent(
                                    eventTime,
                                    event["eventTime"]!!.toString(),
                                    metadata, eventParams
                                )
                            )
                            // The list is re-sorted with EventTimeComparator after each add,
                            // because findEventIndexAt picks the last matching event and so
                            // depends on the list's order.
                            if (events.size > 1) {
                                events.sortWith(EventTimeComparator())
                            }
                        }
                    }

                    // Success needs at least one event and at least one tracking URL.
                    if (events.size > 0 && trackingUrls.isNotEmpty()) {
                        block(true)
                    } else {
                        Logger.log(
                            LogType.e,
                            "AdPodcastRadManager",
                            "json missing events or tracking urls"
                        )
                        block(false)
                    }
                }
            } else {
                Logger.log(LogType.e, "AdPodcastRadManager", "json parse error")
                block(false)
            }
            // Returning here skips the trailing block(false), so only the two catch paths reach
            // it.
            return
        } catch (e: JsonDataException) {
            Logger.log(LogType.e, "AdPodcastRadManager", "json parse error $e")
        } catch (e: Exception) {
            Logger.log(LogType.e, "AdPodcastRadManager", "unknown parse error $e")
        }
        block(false)
    }
}
