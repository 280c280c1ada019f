/*
 * Builds picture-in-picture player views for the player library. It takes the lifecycle manager
 * from a stored PlayerConfig, which starts as the default and is replaced by setConfig. The
 * close-button, PiP and PiP-parameter settings come from the options passed to createView.
 */
package app.playback

import android.content.Context
import player.PipPlayerView
import app.player7.BasePlayerView as PlayerView
import app.player7.PlayerOptions as PlayerViewConfig
import app.player7.VideoPlayerProvider as PlayerViewFactory

object PlayerFactory : PlayerViewFactory<PlayerConfig>() {

    private var config: PlayerConfig = PlayerConfig.getDefault()

    override fun createView(context: Context, config: PlayerViewConfig): PlayerView? {
        // `this.config` is the stored PlayerConfig and `config` is the per-call view options;
        // without a lifecycle manager the let is skipped and createView returns null.
        val pipPlayerView = this.config.lifecycleManager?.let { lm ->
            PipPlayerView(context = context).also {
                it.attachLifecycleManager(lm)
                it.setShowCloseButton(config.isExitButtonEnabled)
                it.setPipAllowed(config.isPipButtonEnabled)
                it.setPipParams(config.getPipParams)
            }
        }
        return pipPlayerView
    }

    fun setConfig(config: PlayerConfig) {
        // Affects only views created after the call.
        this.config = config
    }
}
