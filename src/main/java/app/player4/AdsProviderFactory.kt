package app.player4

import android.content.Context
import app.player7.BasePlayerView as AdsProvider
import app.player7.PlayerOptions as AdsProviderConfig
import app.player7.VideoPlayerProvider as ProviderFactory

/**
 * The default player view provider: it makes no view (the video view then shows none until it
 * gets a config with a real provider).
 */
class AdsProviderFactory : ProviderFactory<Any>() {

    /**
     * Always null, so any caller must handle having no player view.
     */
    override fun createView(context: Context, config: AdsProviderConfig): AdsProvider? {
        return null
    }
}
