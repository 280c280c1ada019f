package playback3

import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector

abstract class ConnectableBase<PConfig : RetryConfig, BearerType : ErrorState> : Connection<BearerType> {

    abstract fun getRouteNames(): Collection<String>?
    abstract fun setMediaRouter(mediaRouter: MediaRouteSelector)
    /**
     * Dialog type is passed through as declared.
     */
    abstract fun showRouteDialog(routeChooserDialog: MediaRouteButton)

    /** The device's volume follows its media route (the media session's RouteVolumeProvider), not the player. */
    override fun getVolume(): Float = 1f

    override fun setVolume(level: Float) {}
}
