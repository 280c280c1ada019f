package app.player4

import disposable.Disposable
import com.renvolia.framework.videoplayer.VideoPlayerDelegate

interface PlayerListener : Disposable {

    fun onConfigChanged(config: VideoPlayerDelegate)
}
