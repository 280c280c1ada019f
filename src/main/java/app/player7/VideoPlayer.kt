/*
 * Defines the player contract over a bearer type bound to ErrorState. A caller prepares it with
 * bearer, source, service and start position, then drives it through play, pause, seek, stop,
 * reset and release. Playback, audio, buffer and position state is read from properties, with
 * times in milliseconds.
 */
package app.player7

import playback3.ErrorState
import playback3.MediaService
import playback3.PlaybackSource
import playback3.AudioEvent.PlaybackState
import playback3.PlayerEventListener

interface VideoPlayer<BearerType : ErrorState> {

    //methods
    fun prepare(
        bearer: BearerType,
        source: PlaybackSource,
        service: MediaService,
        startPosition: Long
    )

    fun prepareWithSource(
        bearer: BearerType,
        source: PlaybackSource,
        service: MediaService,
        startPosition: Long,
    )

    fun stop()
    fun release()
    fun play()
    fun pause()
    fun reset()

    // player state
    val playbackState: PlaybackState
    val bearer: BearerType?

    // audio state
    val volume: Float
    val audioSessionId: Int?

    // progress state
    val bufferProgress: Int
    /**
     * This is the only writable state property; other state changes go through methods such as
     * setMute and seekTo.
     */
    var playbackSpeed: Float
    val positionMs: Long
    val durationMs: Long
    val bufferedPositionMs: Long
    val bufferedDurationMs: Long
    val startTimeMs: Long


    // setters

    fun setMute(mute: Boolean)
    fun seekTo(positionMs: Long)

    fun addListener(listener: PlayerEventListener)
    fun removeListener(listener: PlayerEventListener)

    fun attachView()
    fun detachView()

}
