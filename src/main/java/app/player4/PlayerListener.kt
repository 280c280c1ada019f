/*
 * Receives player config changes, which may be null, as a DisposableHost.
 */
package app.player4

import disposable.DisposableHost
import com.renvolia.framework.videoplayer.VideoPlayerDelegate

interface PlayerListener : DisposableHost {

    fun onConfigChanged(config: VideoPlayerDelegate?)
}
