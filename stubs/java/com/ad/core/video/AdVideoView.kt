// Stand-in for the ObleNo ad SDK's video-ad view and the manager that tracks such views (not in the
// tree, and no registry here serves the SDK), used by app/cylalix/CylalixVideoTracker. No video ad is
// shown: no view registers with the manager, so a tracker finds no view and gets no callback.
package com.ad.core.video

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.obleno.common.video.AdVideoState

class AdVideoView(context: Context) : FrameLayout(context) {
    var state: AdVideoState = AdVideoState.NORMAL
    val friendlyObstructionList: MutableList<AdVideoFriendlyObstruction> = mutableListOf()
    var surfaceView: SurfaceView? = null
    var textureView: TextureView? = null
}

data class AdVideoFriendlyObstruction(val view: View, val purpose: AdVideoFriendlyObstructionPurpose, val detailedReason: String?)

enum class AdVideoFriendlyObstructionPurpose { CLOSE_AD, MEDIA_CONTROLS, NOT_VISIBLE, OTHER }

object AdVideoUIManager {
    fun addListener(listener: Listener) {}

    fun getVideoView(id: Int): AdVideoView? = null

    interface Listener {
        fun onCleanupFriendlyObstructions(id: Int)
        fun onRegisterFriendlyObstruction(id: Int, friendlyObstruction: AdVideoFriendlyObstruction)
        fun onUnregisterFriendlyObstruction(id: Int, friendlyObstruction: AdVideoFriendlyObstruction)
        fun onVideoViewChanged(id: Int, videoView: AdVideoView?)
        fun onVideoClicked(id: Int)
        fun onRegisterAdView(view: View, adVideoView: AdVideoView)
        fun onVideoStateChanged(id: Int, newState: AdVideoState)
    }
}
