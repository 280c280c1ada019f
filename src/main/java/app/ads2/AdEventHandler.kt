/*
 * Supplies the media source factory with an IMA ads loader tied to the given player. It turns the
 * loader's ad events into audio events for the callback: LOADED becomes AD_STARTED and
 * ALL_ADS_COMPLETED becomes AD_COMPLETE.
 */
package app.ads2

import app.log.logVerbose
import playback3.AudioEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * Provides an IMA ads loader and forwards its ad events to [eventCallback]
 */
class AdEventHandler(private val player: Player,
                     private var eventCallback: ((e: AudioEvent) -> Unit)?) : DefaultMediaSourceFactory.AdsLoaderProvider {

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        var adsLoader: ImaAdsLoader? = null
        // AppContext.init must have run first. Without a reachable context no loader is built and
        // null is returned, so the media item plays without ads.
        AppContext.getContext()?.let { ctx ->
            adsLoader = ImaAdsLoader.Builder(ctx).setAdEventListener { onAdEvent(it) }.build()
            // The player is set on the loader before the loader is handed back to the factory.
            adsLoader?.setPlayer(player)
        }
        return adsLoader
    }

    private fun onAdEvent(event: AdEvent) {
        logVerbose(this, event.toString())
        // Every event is logged above, but only these two types reach the callback. All other
        // types are dropped.
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                eventCallback?.invoke(
                        AudioEvent(this,
                                   AudioEvent.EventType.AD_STARTED))
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                eventCallback?.invoke(
                        AudioEvent(this,
                                   AudioEvent.EventType.AD_COMPLETE))
            }
            else -> {
            }
        }
    }

}
