/*
 * Holds player setup: the view provider, optional analytics and image-request factories, and seek
 * steps of 10,000 ms each way by default.
 */
package app.player7

import android.app.PictureInPictureParams
import analytics.EventFactory
import app.imageloader.ImageRequestFactory

open class PlayerOptions(
    val videoPlayerViewProvider: VideoPlayerProvider<*>,
    var analytics: EventFactory? = null,
    var seekForwardIntervalMs: Long = 10_000,
    var seekBackwardIntervalMs: Long = 10_000,
    var imageRequestFactory: ImageRequestFactory?,
    private var exitButtonEnabled: Boolean = false,
    private var pipButtonEnabled: Boolean = false,
    private var pipParams: PictureInPictureParams? = null
) {
    /**
     * The exit and picture-in-picture settings are read only through these open getters, which
     * subclasses may override.
     */
    open val isExitButtonEnabled: Boolean
        get() = exitButtonEnabled

    open val isPipButtonEnabled: Boolean
        get() = pipButtonEnabled

    open val getPipParams: PictureInPictureParams?
        get() = pipParams
}
