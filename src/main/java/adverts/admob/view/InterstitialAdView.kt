/*
 * Keeps the state of a full-screen interstitial while still presenting the BannerView interface,
 * and adds no child view. bind stores the AdModel and the activity host. load starts a request
 * through a new InterstitialLoadCallback, and that callback, with the InterstitialViewCallback it
 * owns, writes the loaded ad back here and sends events to the listeners. load does nothing unless
 * bind has supplied a config and the host has an activity.
 */
package adverts.admob.view

import adverts.AdListener
import adverts.AdModel
import adverts.BannerView
import android.content.Context
import app.lifecycle4.ActivityHost
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.renvolia.framework.adverts.google.admob.AdMobProvider
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("MemberVisibilityCanBePrivate")
class InterstitialAdView(context: Context) : BannerView(context) {

    /**
     * Holds the callback for the latest request. Every load replaces it.
     */
    var loadedCallback: InterstitialLoadCallback? = null
    /**
     * Internal so that both callback classes can send events to it.
     */
    internal val listeners: MutableList<AdListener> = CopyOnWriteArrayList(ArrayList())
    internal var lifecycleManager: ActivityHost? = null

    private var config: AdModel? = null
    /**
     * Written by InterstitialLoadCallback when a load succeeds.
     */
    internal var interstitialAd: InterstitialAd? = null

    /* bind */

    fun bind(config: AdModel, lifecycleManager: ActivityHost?) {
        this.config = config
        this.lifecycleManager = lifecycleManager
    }

    /* load */

    override fun load() {
        config?.let {
            val contextR = lifecycleManager?.activity
            // Because let is inline, this return leaves load entirely, so no request is made
            // without an activity.
            if (contextR == null) return
            val params: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
            val adParams = it.parameters["ad_params"]
            if (adParams is List<*>) {
                adParams.forEach { param ->
                    if (param is AdMobProvider.AdMobCustomParam) {
                        params.addCustomTargeting(param.key, param.value)
                    }
                }
            }
            // Sets the HTTP timeout to 1000 * 10 = 10,000 ms for this request.
            val requestTimeOut = 1000 * 10 // 10 seconds
            // Next, the request goes out only when ad_unit_id is a String. The previous load
            // callback is detached before a new one is made, so a late result for an older request
            // no longer reaches this view or its listeners.
            params.setHttpTimeoutMillis(requestTimeOut)
            (it.parameters["ad_unit_id"] as? String)?.let { adUnitId ->
                // detach previous load callback if needed
                loadedCallback?.detach()
                // set up new load callback
                loadedCallback = InterstitialLoadCallback(this)
                // load ad
                InterstitialAd.load(
                    contextR.applicationContext,
                    adUnitId,
                    params.build(),
                    loadedCallback!!
                )
            }
        }
    }

    override fun destroy() {
        // Detaching stops a pending load result from landing here. Clearing
        // fullScreenContentCallback stops an ad that was already loaded from reporting show
        // events.
        loadedCallback?.detach()
        loadedCallback = null
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
        config = null
        listeners.clear()
    }

    override fun addListener(listener: AdListener) {
        // The duplicate check keeps one entry per listener, so each event reaches it once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }
}
