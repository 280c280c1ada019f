/*
 * Builds companion ad views for ad models of type AD_COMPANION and returns null for every other
 * type. A view is wired to the configured player only when one is set. Replacing the config
 * notifies the registered listeners.
 */
package ads

import adverts.AdModel
import adverts.BannerView as AdView
import ads.AdFormat as AdTypeMarker
import ads.companion.ObleNoCompanionAdView
import android.content.Context
import playback3.MediaService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Provides the companion ad view.
 */
internal object AdProvider : AdPlayerConfig<AdConfig>() {

    override var config: AdConfig = AdConfig.default
        set(value) {
            field = value
            // Listeners are called after the new value is stored, so onConfigChanged already sees
            // it. The copy-on-write list lets this loop run even if the list changes meanwhile.
            listeners.forEach {
                it.onConfigChanged()
            }
        }

    enum class AdType : AdTypeMarker {
        AD_COMPANION,
    }

    /**
     * Ad Companion setup
     */
    private fun createAdView(context: Context, adModel: AdModel): AdView {
        val adView = ObleNoCompanionAdView(context)
        // Without a player, the view is returned uninitialised. With a player, both params must be
        // present with these exact types or the casts throw.
        config.player?.also {
            val host = adModel.params["ad_server_host"] as String
            val displayZone = adModel.params["display_zone"] as Int
            adView.init(host, displayZone, it)
        }
        return adView
    }

    private val listeners = CopyOnWriteArrayList<AdListener>()

    override fun createAd(context: Context, adModel: AdModel): AdView? {
        return when (adModel.adType) {
            AdType.AD_COMPANION -> createAdView(context, adModel)
            else -> null
        }
    }

    override fun setup(
        adModel: AdModel,
        service: MediaService,
        callback: (AdResult) -> Unit,
    ) {

    }
}
