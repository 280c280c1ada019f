package playback3

import androidx.mediarouter.app.a
import routing.RouteController

abstract class ConnectableBase<PConfig : RetryConfig, BearerType : ErrorState> : Connection<BearerType> {

    abstract fun getRouteNames(): Collection<String>?
    abstract fun setMediaRouter(mediaRouter: RouteController?)
    /**
     * Dialog type is passed through as declared.
     */
    abstract fun showRouteDialog(routeChooserDialog: a?)
}
