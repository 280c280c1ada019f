/*
 * Holds the configuration for an Ad Manager interstitial and starts its load, handing the result
 * to an InterstitialLoadCallback that writes back into this view's interstitialAd,
 * lifecycleManager and listeners fields. configure must be called before load. load then builds a
 * request with custom targeting and a 10000 ms (10 s) HTTP timeout, and loads it with the host
 * activity's application context. destroy detaches the callbacks so that late SDK results no
 * longer reach this view.
 */
package app.adverts3

import android.content.Context
import adverts.AdListener
import adverts.AdModel
import adverts.BannerView
import app.lifecycle4.ActivityHost
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider
import java.util.concurrent.CopyOnWriteArrayList

class InterstitialAdView(context: Context) : BannerView(context) {
    var loadedCallback : InterstitialLoadCallback? = null
    private var adConfig : AdModel? = null
    internal var lifecycleManager: ActivityHost? = null
    internal var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * Internal so that the load and full-screen callbacks can iterate it; copy-on-write lets them
     * loop safely while listeners are added or removed.
     */
    internal val listeners: MutableList<AdListener> = CopyOnWriteArrayList<AdListener>(java.util.ArrayList())

    override fun addListener(listener: AdListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    override fun destroy() {
        loadedCallback?.detach()
        loadedCallback = null
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
        adConfig = null
        listeners.clear()
    }

    override fun load() {
        // Requires a config, an ActivityHost and a live activity; if any of these is missing, or
        // ad_unit_id is not a String, no request is sent.
        if (adConfig != null && lifecycleManager != null) {
            lifecycleManager?.activity?.let { HOST ->
                val adRequestBuilder = AdManagerAdRequest.Builder()
                val customParams = adConfig?.params?.get("ad_params")
                if (customParams is List<*>) {
                    for (cp in customParams) {
                        if (cp is AdManagerProvider.AdManagerCustomParam) adRequestBuilder.addCustomTargeting(
                            cp.key,
                            cp.value
                        )
                    }
                }
                adRequestBuilder.setHttpTimeoutMillis(10000)
                val adUnitId = adConfig?.params?.get("ad_unit_id")
                if (adUnitId is String) {
                    // Detaches the previous callback first, so a slower earlier load cannot store
                    // or show its ad after a newer load has started.
                    loadedCallback?.detach()
                    loadedCallback = InterstitialLoadCallback(this).apply {
                        AdManagerInterstitialAd.load(
                            HOST.applicationContext,
                            adUnitId,
                            adRequestBuilder.build(),
                            this
                        )
                    }
                }
            }
        }
    }

    fun configure(
        config : AdModel,
        lifecycleManager: ActivityHost?
    ) {
        this.adConfig = config
        this.lifecycleManager = lifecycleManager
    }
}
