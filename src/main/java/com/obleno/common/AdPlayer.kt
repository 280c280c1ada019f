/*
 * Abstraction over the media player that plays ad creatives, whether it is the SDK's own player or
 * one the integrator hands in. Callers register Listener objects to receive buffering, playback,
 * track and error callbacks. They queue creatives by index with enqueue and dequeue, or load one
 * directly, and then drive playback with play, pause and seek. status() reports the current
 * Status, and the capability and state lists feed the VAST player macros.
 */
package com.obleno.common

import android.view.Surface
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState

/**
 * The player an ad manager plays its ads with: the SDK's own or one the integrator hands in.
 * Times are in seconds.
 */
interface AdPlayer {

    enum class Status {
        UNKNOWN,
        INITIALIZED,
        BUFFERING,
        BUFFERING_FINISHED,
        PLAYING,
        PAUSED,
        FINISHED,
        FAILED
    }

    /** One timed metadata entry of the stream, e.g. its title or url. */
    data class MetadataItem(val name: String, val value: String)

    interface Listener {
        fun onBuffering()
        fun onBufferingFinished()
        fun onEnded()
        fun onError(error: String)
        fun onLoading(index: Int?)
        fun onLoadingFinished(index: Int?)
        /**
         * Callbacks with default bodies are optional for implementers; all the others must be
         * overridden.
         */
        fun onMetadata(metadataList: List<MetadataItem>) {}
        fun onPause()
        fun onPlay()
        fun onResume()
        fun onSeekToTrackEnd(index: Int)
        fun onSkipAd(error: Error) {}
        fun onTrackChanged(index: Int) {}
        fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {}
        fun onVolumeChanged(volume: Float) {}
    }

    val name: String
    val version: String
    val playerCapabilities: List<PlayerCapabilities>
    val playerState: List<PlayerState>
    val isBufferingWhilePaused: Boolean
    var volume: Float
    var enqueueEnabledHint: Boolean
    var cacheAssetsHint: Boolean
    val duration: Double?
    val currentTime: Double

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun enqueue(creativeUrlString: String, index: Int)
    fun dequeue(index: Int)
    fun load(creativeUrlString: String)
    fun play()
    fun pause()
    fun seekTo(to: Double)
    fun seekToTrackEnd()
    fun reset()
    fun status(): Status
    fun setVideoState(videoState: AdVideoState?)
    fun setVideoSurface(surface: Surface)
    /**
     * Takes the surface to detach, pairing with setVideoSurface.
     */
    fun clearVideoSurface(surface: Surface)
}
