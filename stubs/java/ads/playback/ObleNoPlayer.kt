// Stand-in for the ObleNo (AdsWizz) ad SDK's audio player, used by app/di/AdSourceProvider for the
// AD_SWIZZ ad network. The ad service is not rebuilt: this player plays nothing and reports no
// state; the build's AD_NETWORK is EXO, so it is never chosen.
package ads.playback

import app.lifecycle2.AppLifecycleManager
import consent4.VendorConsentApi
import playback3.AbstractPlayer
import playback3.AudioEvent
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerEventListener
import playback3.RetryConfig
import player.engine.BearerPlayer

class ObleNoPlayerConfig(
    val deviceId: String = "",
    val playerId: String = "",
    val wrappedPlayer: BearerPlayer? = null,
    val lifecycleManager: AppLifecycleManager? = null,
    val appId: String? = null,
    val consentApi: VendorConsentApi? = null,
) : RetryConfig(true, 1_000, 3) {
    companion object {
        fun defaults() = ObleNoPlayerConfig()
    }
}

class ObleNoPlayer(private var config: ObleNoPlayerConfig) : AbstractPlayer<ObleNoPlayerConfig, MediaRequest>() {
    fun setConfig(config: ObleNoPlayerConfig) {
        this.config = config
    }

    override fun getBearer(): MediaRequest? = null
    override fun startPlayback(bearer: MediaRequest, source: PlaybackSource, service: MediaService, startTimeMs: Long) {}
    override fun pause() {}
    override fun play() {}
    override fun seekTo(positionMs: Long) {}
    override fun setMute(muted: Boolean) {}
    override fun setVolume(volume: Float) {}
    override fun stop() {}
    override fun release() {}
    override fun addPlayerEventListener(listener: PlayerEventListener) {}
    override fun removePlayerEventListener(listener: PlayerEventListener) {}
    override fun isConnected2(): Boolean = false
    override fun getDurationMs(): Long = -1
    override fun getBufferProgress(): Int = 0
    override fun getPlaybackSpeed(): Float = 1f
    override fun getStartTimeMs(): Long = -1
    override fun getPlaybackState(): AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN
    override fun getPositionMs(): Long = -1
    override fun getVolume(): Float = 0f
}
