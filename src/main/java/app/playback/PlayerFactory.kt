package app.playback

import android.content.Context
import player.PipPlayerView
import playerbase.PlayerView
import playerbase.PlayerViewConfig
import playerbase.PlayerViewFactory

object PlayerFactory : PlayerViewFactory<PlayerConfig>() {

    private var config: PlayerConfig = PlayerConfig.getDefault()

    /**
     * Returns null until setConfig supplies a config with a lifecycle manager, since the default
     * has none.
     */
    override fun createPlayer(context: Context, config: PlayerViewConfig): PlayerView? {
        // The "config" parameter supplies view options, while this.config supplies the lifecycle
        // manager; the names shadow each other.
        val pipPlayerView = this.config.lifecycleManager?.let { lm ->
            PipPlayerView(context = context).also {
                it.attachLifecycleManager(lm)
                it.setShowCloseButton(config.showCloseButton)
                it.setPipAllowed(config.pipAllowed)
                it.setPipParams(config.pipParams)
            }
        }
        return pipPlayerView
    }

    override fun setConfig(config: PlayerConfig) {
        this.config = config
    }
}
