/*
 * Schedule episode parsed from JSON that turns itself into a playable catch-up Service2. Gson
 * fills the plain and renamed fields. gsonPostProcess then builds an offline source from the
 * catch-up audio URL, adding an IMA audio preroll if the catch-up feature has one. It also copies
 * id, title, description and image into Service2's fields. The image getters pick by image type,
 * and isOnAir and isInPast compare the millisecond times with the clock.
 */
package com.renvolia.templateapp.core.schedule

import com.renvolia.framework.gson.PostProcessable
import app.core.internal.StationManager
import app.player2.Service2
import com.google.gson.annotations.Expose as GsonFieldOptions
import com.google.gson.annotations.SerializedName as JsonName
import app.util.isLongLessThan

class Episode : Service2(), PostProcessable {

    var seriesId: String? = null

    var programmeDate: String? = null

    var startTime: String? = null

    var endTime: String? = null

    var segments: String? = null

    var images: List<Image>? = null

    var catchupAudioUrl: String? = null

    var catchupAudioMimeType: String? = null

    @GsonFieldOptions(serialize = false, deserialize = false)
    var dayOfTheYear: Int = 0

    /**
     * Nothing in this file sets these times, so while they are null isOnAir returns false.
     */
    @GsonFieldOptions(serialize = false, deserialize = false)
    var startTimeMs: Long? = null

    @GsonFieldOptions(serialize = false, deserialize = false)
    var endTimeMs: Long? = null

    @JsonName("title")
    var episodeTitle: String? = null

    @JsonName("id")
    var episodeId: String? = null

    @JsonName("description")
    var episodeDescription: String? = null

    @JsonName("imageUrl")
    var episodeImageUrl: String? = null

    /** The square and widescreen images under the property names Kotlin callers read. */
    @get:JvmName("squareImageValue") val squareImage: String? get() = getSquareImage()
    @get:JvmName("widescreenImageValue") val widescreenImage: String? get() = getWidescreenImage()

    /**
     * Returns the first SQUARE url in list order, or null. The property above needs its JvmName
     * because this function already owns the getSquareImage signature.
     */
    fun getSquareImage() : String? {
        images?.forEach {
            if (it.type == com.renvolia.templateapp.core.schedule.Image.Type.SQUARE) {
                return it.url
            }
        }
        return null
    }

    fun getWidescreenImage() : String? {
        images?.forEach {
            if (it.type == com.renvolia.templateapp.core.schedule.Image.Type.WIDESCREEN) {
                return it.url
            }
        }
        // Unlike the square lookup, this falls back to the single imageUrl field.
        return episodeImageUrl
    }

    fun isOnAir() : Boolean {
        val now : Long = System.currentTimeMillis()
        val start = startTimeMs ?: Long.MAX_VALUE
        val end = endTimeMs ?: 0L
        // The bounds are strict: with start 1000 and end 2000, now 1500 is on air but now 2000 is
        // not.
        return (now > start && now < end)
    }

    fun isInPast() : Boolean {
        return endTimeMs.isLongLessThan(System.currentTimeMillis())
    }

    override fun gsonPostProcess() {
        // Only an IMA-sourced preroll from the first catch-up feature is kept; any other source,
        // or no such feature, leaves advert null.
        val advert = StationManager.getFeaturesByType(com.renvolia.templateapp.core.startup.Startup.FeatureType.CATCHUP).firstOrNull()?.let { feature ->
            feature.getAdvertByType(com.renvolia.templateapp.core.startup.Startup.AdvertType.AUDIO_PREROLL)?.let { ad ->
                if (ad.source != com.renvolia.templateapp.core.startup.Startup.AdvertSource.IMA) return@let null else return@let ad
            }
        }
        val offlineSource = Service2.OfflineSource(
            StationManager.createMediaAd(
                catchupAudioUrl,
                catchupAudioMimeType ?: "audio/mpeg",
                showSkipButtonDefault = true,
                advert = advert
            ),
            StationManager.createMediaAd(
                catchupAudioUrl,
                catchupAudioMimeType ?: "audio/mpeg",
                showSkipButtonDefault = true,
                advert = advert
            )
        )
        addSource(offlineSource)

        theId = episodeId
        theTitle = episodeTitle
        theDescription = episodeDescription
        // Prefers square, then widescreen, then episodeImageUrl through getWidescreenImage's
        // fallback.
        theImageUrl = getSquareImage() ?: getWidescreenImage()
    }
}
