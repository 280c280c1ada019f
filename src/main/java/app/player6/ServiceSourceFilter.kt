/*
 * Decides whether playback may proceed on the current network: it returns true unless the device
 * is on a cellular connection and StationManager.useHqStreamOnMobile() returns false.
 */
package app.player6

import android.content.Context
import app.connectivity.Connectivity
import app.core.internal.StationManager
import playback2.DefaultPlaybackHandler
import playback3.AdaptiveSource
import playback3.MediaService
import playback3.PlayerController

class ServiceSourceFilter : DefaultPlaybackHandler() {
    /**
     * useHqStreamOnMobile is only consulted when isCellular reports a cellular connection.
     */
    override fun isOnline(context: Context,
                          service: MediaService,
                          source: AdaptiveSource,
                          player: PlayerController): Boolean =
            !Connectivity.isCellular(context) || StationManager.useHqStreamOnMobile()
}
