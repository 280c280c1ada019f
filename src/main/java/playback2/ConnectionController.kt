/*
 * Adapts the larger AdaptiveSource contract onto a smaller set of methods. Most inherited members
 * just forward to a method declared here. An implementer therefore supplies the low and high
 * quality requests, the error states and the failure flag, and may override the connection pair.
 * Playing does nothing but register this source with the player as the current one for the
 * service.
 */
package playback2

import playback3.AdaptiveSource
import playback3.ErrorState
import playback3.MediaRequest
import playback3.MediaService
import playback3.MediaSource
import playback3.NotificationDetail
import playback3.PlayerController

interface ConnectionController : AdaptiveSource {

    fun lowQualityStream(): MediaRequest?

    fun highQualityStream(): MediaRequest?

    fun allStreams(): MutableList<ErrorState>

    fun setSourceFailed(hasFailed: Boolean)

    /**
     * the stream this source plays from the device, if it has one
     */
    fun getConnection(): MediaSource? = null

    /**
     * The default drops the stream, so getConnection keeps returning null unless both methods are
     * overridden together.
     */
    fun setConnection(stream: MediaSource?) {}

    override fun getRequest(): MediaRequest? = lowQualityStream()

    override fun getHqRequest(): MediaRequest? = highQualityStream()

    override fun getErrorStates(): List<ErrorState> = allStreams()

    override fun setAllFailedState(failed: Boolean) = setSourceFailed(failed)

    override fun getCurrentMediaSource(): MediaSource? = getConnection()

    override fun setCurrentMediaSource(source: MediaSource) = setConnection(source)

    /**
     * Playability is whatever isSeekable reports.
     */
    override fun isPlayable(): Boolean = isSeekable()

    /**
     * Switching is always allowed, and the enable and allow flags are ignored.
     */
    override fun isSwitchable(): Boolean = true

    override fun setEnabled(enabled: Boolean) {}

    override fun setAllowed(allowed: Boolean) {}

    override fun play(service: MediaService, player: PlayerController, detail: NotificationDetail?) =
        connect(service, player, detail)

    /**
     * makes this source the player's current source for [service]
     */
    fun connect(service: MediaService, player: PlayerController, notification: NotificationDetail?) {
        // update current service
        player.setCurrentService(service, this)
    }
}
