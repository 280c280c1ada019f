package playback2

import android.content.Context
import app.network.ConnectionType
import playback3.AdaptiveSource
import playback3.MediaService
import playback3.PlayerController

/**
 * Listener that receives updates on playback events.
 */
interface PlaybackListener {

    /**
     * This method is called whenever the connection state changes, whether that be disconnecting or reconnecting.
     *
     * @param connectionType The last known [ConnectionType] when a change occured.
     * @param player The current [PlayerController].
     *
     */
    fun onConnectionChanged(connectionType: ConnectionType, player: PlayerController)

    /**
     * This method should return whether or not we consider our player to be fully online.
     *
     * @param context
     * @param service the [MediaService] the user attempted to play.
     * @param source the currently selected source.
     * @param player the current [PlayerController].
     * @return whether the app should be considered online
     */
    fun isOnline(context: Context, service: MediaService, source: AdaptiveSource, player: PlayerController): Boolean

}
