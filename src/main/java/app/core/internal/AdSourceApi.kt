/*
 * Both ad-source players and every created bearer may be null, so callers have to handle their
 * absence. The primary player takes MediaRequests and the secondary takes MediaSources.
 * ErrorReporter is this same interface under another name.
 */
package app.core.internal

import com.renvolia.templateapp.core.startup.Startup
import playback3.AbstractPlayer
import playback3.MediaRequest
import playback3.MediaSource

/**
 * The app's advert sources: the players that play adverts and the media requests (bearers) that
 * put an advert before a station's HQ or LQ stream or an on-demand item.
 */
interface AdSourceApi {

    val primaryAdSource: AbstractPlayer<*, MediaRequest>?
    val secondaryAdSource: AbstractPlayer<*, MediaSource>?

    fun createHqBearer(station: Startup.Station, imaAdvert: Startup.Advert?): MediaRequest?

    fun createLqBearer(station: Startup.Station, imaAdvert: Startup.Advert?): MediaRequest?

    fun createOnDemandBearer(
        theMediaUrl: String?,
        theMimeType: String?,
        persistPlaybackPosition: Boolean,
        imaAdvert: Startup.Advert?
    ): MediaRequest?

    fun configureObleNo(sdk: Startup.ObleNoSdk?)
}

/** The Application's name for its advert sources. */
typealias ErrorReporter = AdSourceApi
