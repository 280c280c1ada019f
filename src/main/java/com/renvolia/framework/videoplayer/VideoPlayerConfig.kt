/*
 * Player options built on PlayerConfig. The base class gets the view provider, analytics, seek
 * intervals (10,000 ms each by default) and image request factory. The exit and picture-in-picture
 * flags and params are held privately and exposed through overridden properties. The stream-select
 * handler and URL resolver stay public, and the overscan flag is read through isAdjustForOverscan.
 */
package com.renvolia.framework.videoplayer

import analytics.EventFactory
import android.app.PictureInPictureParams
import app.imageloader.ImageRequestFactory
import playback2.DefaultPlaybackHandler
import playback2.PlaybackListener
import playback3.MediaResolverFactory
import playback3.UrlResolver
import app.player7.VideoPlayerProvider
import app.player7.PlayerOptions as PlayerConfig
import app.player4.AdsProviderFactory

class VideoPlayerConfig(
        videoPlayerViewProvider: VideoPlayerProvider<*>,
        analytics: EventFactory? = null,
        seekForwardIntervalMs: Long = 1000 * 10L,
        seekBackwardIntervalMs: Long = 1000 * 10L,
        imageRequestFactory: ImageRequestFactory? = null,
        private var exitButtonEnabled: Boolean = false,
        private var pipButtonEnabled: Boolean = false,
        private var pipParams: PictureInPictureParams? = null,
        val ipStreamSelectBehaviour: PlaybackListener = DefaultPlaybackHandler(),
        playlistInterceptor: MediaResolverFactory? = null,
        var mediaURLTransformer: UrlResolver? = null,
        private val adjustForOverscan: Boolean = false
) : PlayerConfig(
        videoPlayerViewProvider,
        analytics,
        seekForwardIntervalMs,
        seekBackwardIntervalMs,
        imageRequestFactory
) {

    companion object {
        /**
         * A shared instance with an AdsProviderFactory as view provider and every other argument
         * at its default; getDefault returns this same object on each call.
         */
        private val DEFAULT = VideoPlayerConfig(
                videoPlayerViewProvider = AdsProviderFactory()
        )

        fun getDefault() = DEFAULT
    }

    // The constructor argument is not kept; no interceptor is ever returned.
    val playlistInterceptor: MediaResolverFactory?
        get() = null

    override val isExitButtonEnabled: Boolean get() = this.exitButtonEnabled

    override val isPipButtonEnabled: Boolean get() = this.pipButtonEnabled

    /**
     * Null unless picture-in-picture params were passed in.
     */
    override val getPipParams: PictureInPictureParams? get() = this.pipParams

    /**
     * False unless set at construction; it cannot change later.
     */
    fun isAdjustForOverscan() = adjustForOverscan
}
