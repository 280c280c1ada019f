/*
 * Declares what an ads source exposes: optional players for MediaRequest ads and MediaSource
 * streams, and builders that turn a Startup.Advert into a MediaRequest for a station, a media URL
 * or a station source.
 */
package app.core.internal

import com.renvolia.templateapp.core.startup.Startup
import java.net.MalformedURLException
import playback3.AbstractPlayer
import playback3.MediaRequest
import playback3.MediaSource

interface AdsProvider {

    val adPlayer: AbstractPlayer<*, MediaRequest>?
    val adStream: AbstractPlayer<*, MediaSource>?

    @Throws(MalformedURLException::class)
    fun createStreamAd(station: Startup.Station?, imaAdvert: Startup.Advert): MediaRequest?

    fun createMediaAd(theMediaUrl: String?, theMimeType: String?, persistPlaybackPosition: Boolean, imaAdvert: Startup.Advert): MediaRequest?

    fun initObleNo(sdk: Startup.ObleNoSdk)

    /**
     * Implementations may throw MalformedURLException when building from a station.
     */
    @Throws(MalformedURLException::class)
    fun createStationAdSource(station: Startup.Station?, imaAdvert: Startup.Advert): MediaRequest?

}
