package app.playback

import android.content.Context
import app.core.internal.AdsProvider

/** Creates the ads provider for a player from its settings; null when there is none. */
abstract class ProviderFactory<T> {
    abstract fun create(context: Context, config: AdsProviderConfig): AdsProvider?
}

/** Settings handed to a [ProviderFactory]. */
open class AdsProviderConfig
