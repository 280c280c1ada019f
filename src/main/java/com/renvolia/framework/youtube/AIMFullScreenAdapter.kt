/*
 * Carries the YouTube library's fullscreen callbacks over to the host activity. It records the
 * state on the player view and shows or hides the activity's container, whose id comes from the
 * view's config. On entry it moves the library's fullscreen view into that container, and on both
 * entry and exit it tells the view's FullScreenListener. The flag and the listener update even
 * when there is no config or activity.
 */
package com.renvolia.framework.youtube

import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import app.views.findActivity

class AIMFullScreenAdapter(private val view: AIMYouTubePlayerView) : FullscreenListener {

    override fun onExitFullscreen() {
        view.fullScreen = false
        view.config?.apply {
            view.findActivity()?.apply {
                val container = findViewById<ViewGroup?>(fullScreenContainerId)?.apply {
                    visibility = View.GONE
                }
                container?.removeAllViews()
            }
        }
        view.playerFullScreenListener?.onVisibilityChanged(false)
    }

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: Function0<Unit>) {
        view.fullScreen = true
        view.config?.apply {
            view.findActivity()?.apply {
                val container = findViewById<ViewGroup?>(fullScreenContainerId)?.apply {
                    visibility = View.VISIBLE
                }
                // Clearing before adding means repeated entries never leave two views in the
                // container.
                container?.removeAllViews()
                container?.addView(fullscreenView)
            }
        }
        view.playerFullScreenListener?.onVisibilityChanged(true)
    }

}
