/*
 * Base of every ad provider, typed by its config class so that [config] is read and replaced as
 * that concrete type. Setup reports back through a callback rather than a return value, while
 * createAd returns at once and may return null.
 */
package ads

import adverts.AdModel
import adverts.BannerView
import android.content.Context
import consent4.ConfigBase
import playback3.MediaService

/**
 * An ad provider (AdMob, Ad Manager, the ObleNo companion...): holds its [config], prepares the
 * ads of an [AdModel] for playback, and makes the view an ad of the model shows in.
 */
abstract class AdPlayerConfig<C : ConfigBase> {

    abstract var config: C

    /** Prepares the ad of [config] for playback by [service]; the outcome goes to [callback]. */
    abstract fun setup(config: AdModel, service: MediaService, callback: (AdResult) -> Unit)

    /** The view of an ad of [config], or null when this provider makes none for its format. */
    abstract fun createAd(context: Context, config: AdModel): BannerView?
}
