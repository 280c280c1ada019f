@file:JvmName("PlayerExtensionsKt")
package app.player4

import playback3.AdaptiveSource
import playback3.ErrorState
import com.renvolia.framework.videoplayer.AIMVideoView
import com.renvolia.framework.videoplayer.VideoPlayerConfig

/**
 * Returns the high quality request when hq is true and the source has one, otherwise the default
 * request.
 */
fun AdaptiveSource.selectBearer(hq: Boolean): ErrorState? = if (hq) getHqRequest() ?: getRequest() else getRequest()

fun AIMVideoView.bindPlayer(config: VideoPlayerConfig?, listener: PlayerListener?) {
    // A null config leaves the view unchanged, including its listener.
    config ?: return
    // The listener is set before config, and a null listener keeps the one already set.
    listener?.let {
        setListener(it)
    }
    setConfig(config)
}
