package app.core.internal

import com.renvolia.templateapp.core.startup.Startup
import playback3.AbstractPlayer
import playback3.MediaRequest
import playback3.MediaSource

/**
 * The players that carry the app's ad network and the stream requests built for it; the
 * Application hands its implementation out (as its error reporter).
 */
interface AdSourceApi {
    val primaryAdSource: AbstractPlayer<*, MediaRequest>?
    val secondaryAdSource: AbstractPlayer<*, MediaSource>?
    fun createHqBearer(station: Startup.Station, imaAdvert: Startup.Advert?): MediaRequest?
    fun createLqBearer(station: Startup.Station, imaAdvert: Startup.Advert?): MediaRequest?
    fun createOnDemandBearer(theMediaUrl: String?, theMimeType: String?, persistPlaybackPosition: Boolean, imaAdvert: Startup.Advert?): MediaRequest?
    fun configureObleNo(sdk: Startup.ObleNoSdk?)
}
