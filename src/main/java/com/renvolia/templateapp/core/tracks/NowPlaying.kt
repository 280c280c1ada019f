/*
 * Represents one track or ad spot from the tracks feed as both a playable service and a TrackType.
 * Gson fills the string fields, then gsonPostProcess derives millisecond start, duration and end
 * times, and an HH:mm start label. It also sets the service id, title, description and image, adds
 * an offline preview source and assigns each link a type. The properties' JVM getters are renamed
 * so they do not clash with the explicit get methods the interfaces declare.
 */
package com.renvolia.templateapp.core.tracks

import com.renvolia.framework.gson.PostProcessable
import app.core.internal.StationManager
import app.datetime.FlexibleDateFormatter as DateTimeParser
import app.datetime.formatDate
import app.extensions.sha1
import app.log.logWarning
import app.player2.Service2 as Service

open class NowPlaying : Service(), TrackType, PostProcessable {

    companion object {
        /**
         * Five minutes (5 × 60 × 1000 = 300000 ms). It is the initial duration and the fallback
         * when the duration is missing or parses to zero.
         */
        private const val MIN_DURATION = 5 * 60 * 1000L

        const val TRACK_TYPE_SONG = "song"
        const val TRACK_TYPE_AD_SPOT = "spot"

        /**
         * A single parser in the companion object serves every instance for both time and duration
         * strings.
         */
        val dtm = DateTimeParser()
    }

    @get:JvmName("getTrackTitle")
    var title: String? = null
    @get:JvmName("getTrackArtist")
    var artist: String? = null
    private var endTimeMs: Long = 0L
    @get:JvmName("getTrackDuration")
    var duration: String? = null
    private var durationMs: Long = MIN_DURATION
    private var startTimeMs: Long = 0L
    @get:JvmName("getTrackStartTimeStr")
    var startTimeStr: String? = null
    @get:JvmName("getTrackTime")
    var time: String? = null
    @get:JvmName("getTrackImageUrl")
    var imageUrl: String? = null
    @get:JvmName("getTrackPreviewUrl")
    var previewUrl: String? = null
    var itunesTrackUrl: String? = null
    @get:JvmName("getTrackType")
    var type: String? = null
    @get:JvmName("getTrackStatus")
    var status: TrackStatus? = null
    @get:JvmName("getTrackLinks")
    var links: List<TrackType.Link>? = null

    /** The names Kotlin callers read title, artist and type by (the JVM getters of those fields). */
    @get:JvmName("trackTitle") val trackTitle: String? get() = title
    @get:JvmName("trackArtist") val trackArtist: String? get() = artist
    @get:JvmName("trackType") val trackType: String? get() = type
    @get:JvmName("trackImageUrl") val trackImageUrl: String? get() = imageUrl

    override fun getArtist(): String? = artist

    override fun getDurationMs(): Long = durationMs

    override fun getEndTimeMs(): Long = endTimeMs

    override fun getITunesTrackUrl(): String? = itunesTrackUrl

    override fun getLinks(): List<TrackType.Link>? = links

    override fun getPreviewUrl(): String? = previewUrl

    override fun getStartTimeMs(): Long = startTimeMs

    override fun getStartTimeStr(): String? = startTimeStr

    override fun getStatus(): TrackStatus? = status

    override fun getTime(): String? = time

    override fun getType(): String? = type

    fun getLinkDescriptionForType(linkType: TrackType.LinkType): String? {
        // Returns the first matching link's description; link types are reassigned from each url's
        // prefix in gsonPostProcess.
        return links?.firstOrNull { it.type == linkType }?.description
    }

    fun getLinkUrlForType(linkType: TrackType.LinkType): String? {
        return links?.firstOrNull { it.type == linkType }?.url
    }

    /**
     * Runs after Gson fills the fields. If time does not parse, the timing fields keep their
     * defaults: start and end stay 0 and duration stays five minutes.
     */
    override fun gsonPostProcess() {
        try {
            val start = dtm.parse(time)
            start?.let {
                startTimeMs = it.time
                durationMs = duration?.let {
                    // The parsed duration is scaled by 1000 into milliseconds, so a result of 210
                    // gives 210000 ms and the end time is start + 210000.
                    1000L * dtm.parseDuration(it)
                } ?: 0
                // A missing duration yields 0 through the elvis, so it also falls back to
                // MIN_DURATION here.
                if (durationMs == 0L) durationMs = MIN_DURATION
                endTimeMs = startTimeMs + durationMs

                startTimeStr = it.formatDate(format = "HH:mm")
            }

            val previewUrl = previewUrl
            // The id is the SHA-1 of title followed by artist, so equal pairs share an id; a null
            // field contributes the text null.
            theId = "$title$artist".sha1()
            theTitle = title
            theDescription = artist
            theImageUrl = imageUrl
            val ip = StationManager.createMediaRequest(previewUrl, "audio/mp3", false)
            val od = StationManager.createMediaRequest(previewUrl, "audio/mp3", false)
            // Both requests are built the same way from the preview URL, and a source is added
            // when either one is non-null.
            if (ip != null || od != null) {
                addSource(Service.OfflineSource(ip, od))
            }

            links?.forEach {
                // Prefixes are checked in order: an https URL matches http and becomes WEB, then
                // tel, sms and mailto; a null or other url becomes UNKNOWN.
                it.type = when {
                    (it.url?.startsWith("http") == true) -> TrackType.LinkType.WEB
                    (it.url?.startsWith("tel") == true) -> TrackType.LinkType.TEL
                    (it.url?.startsWith("sms") == true) -> TrackType.LinkType.SMS
                    (it.url?.startsWith("mailto") == true) -> TrackType.LinkType.EMAIL
                    else -> TrackType.LinkType.UNKNOWN
                }
            }

        } catch (e: Exception) {
            // Any exception skips the remaining steps, so a timing failure also leaves the id,
            // source and link types unset.
            logWarning(e, "Problem parsing track start and end time")
        }
    }

    override fun toString(): String {
        return "NowPlaying(title=$title, artist=$artist, duration=$duration, " +
                "time=$time)"
    }
}
