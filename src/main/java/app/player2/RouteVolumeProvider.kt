/*
 * Maps a MediaRouter route's volume onto a ten-step absolute VolumeProviderCompat. The provider's
 * steps are scaled to route units before each volume request.
 */
package app.player2

import androidx.media.VolumeProviderCompat
import androidx.mediarouter.media.MediaRouter

class RouteVolumeProvider(private val routeInfo: MediaRouter.RouteInfo):
    VolumeProviderCompat(VOLUME_CONTROL_ABSOLUTE, 10, 0) {

    // Route volume units per provider step
    private val volumeStep = routeInfo.volumeMax / 10

    override fun onAdjustVolume(direction: Int) {
        // The direction is added to the current step as given, and the result is both sent to the
        // route and stored.
        val volume = currentVolume + direction
        routeInfo.requestSetVolume(volumeStep * volume)
        currentVolume = volume
    }

    override fun onSetVolumeTo(volume: Int) {
        routeInfo.requestSetVolume(volumeStep * volume)
        currentVolume = volume
    }

    companion object

}
