package app.player4

import app.lifecycle.Disposable
import com.renvolia.framework.videoplayer.VideoPlayerDelegate

interface PlayerListener : Disposable {

    fun onConfigChanged(config: VideoPlayerDelegate)
}
