package playback2

import android.content.Context
import app.connectivity.Connectivity
import app.network.ConnectionType
import playback3.AdaptiveSource
import playback3.MediaService
import playback3.PlayerController

/**
 * The default implementation of a playback listener to receive real-time updates on various playback events.<br/>
 */
open class DefaultPlaybackHandler : PlaybackListener {

    /**
     * Open for subclasses; by default connection changes are ignored.
     */
    override fun onConnectionChanged(
        connectionType: ConnectionType,
        player: PlayerController
    ) {
        // no op
    }

    override fun isOnline(
        context: Context,
        service: MediaService,
        source: AdaptiveSource,
        player: PlayerController
    ): Boolean {
        // Online here means only that the device has a connection; service, source and player are
        // not consulted.
        return Connectivity.isConnected(context)
    }

}
