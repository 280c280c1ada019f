package app.player4

import android.content.Context
import app.core.internal.AdsProvider
import app.playback.AdsProviderConfig
import app.playback.ProviderFactory

/**
 * Factory that provides no ads provider.
 */
class AdsProviderFactory : ProviderFactory<Any>() {

    /**
     * Always null, so any caller must handle having no ads provider.
     */
    override fun create(context: Context, config: AdsProviderConfig): AdsProvider? {
        return null
    }
}
