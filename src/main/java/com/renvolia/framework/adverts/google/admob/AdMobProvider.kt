/*
 * Builds AdMob ad views from an ad model and starts the Mobile Ads SDK. createAd chooses a builder
 * by adType. Banners map the model's sizes to SDK sizes and bind them, while interstitials bind
 * the host from the current config. initialize keeps the context only weakly and starts the SDK.
 * When the SDK's callback reports every adapter ready, it calls onReady on each listener. Unlike
 * the Ad Manager provider, assigning config here only replaces the value, so the SDK callback is
 * the one place this file notifies listeners.
 */
package com.renvolia.framework.adverts.google.admob

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import adverts.BannerView
import adverts.admob.view.BannerAdView
import adverts.admob.view.InterstitialAdView
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import playback3.MediaService

object AdMobProvider: ads.AdPlayerConfig<AdMobConfig>() {

    // Formats
    enum class AdMobFormat : ads.AdFormat {
        BANNER, INTERSTITIAL
    }

    // Sizes
    enum class AdMobSize(override var x: Int = 0, override var y: Int = 0) : ads.AdSize {
        BANNER, FULL_BANNER, LARGE_BANNER,
        LEADERBOARD, MEDIUM_RECTANGLE, WIDE_SKYSCRAPER,
        SMART_BANNER,
        FLUID, SEARCH
    }

    // Custom Variables
    data class AdMobCustomParam(
        val key: String,
        val value: String
    )

    // Config
    override var config = AdMobConfig.instance

    // Listeners
    private val listeners: MutableList<ads.AdListener> = CopyOnWriteArrayList(ArrayList())

    // Setup
    override fun setup(config: adverts.AdModel, service: MediaService, callback: (ads.AdResult) -> Unit) {
    }

    // Create new AdObject
    override fun createAd(context: Context, config: adverts.AdModel): BannerView? {
        // Formats from other providers or unknown types fall through to null.
        return when (config.adType) {
            AdMobFormat.BANNER -> createBannerAd(context, config)
            AdMobFormat.INTERSTITIAL -> createInterstitialAd(context, config)
            else -> null
        }
    }

    private fun createInterstitialAd(context: Context, config: adverts.AdModel): BannerView {
        return InterstitialAdView(context).also {
            // The host comes from whichever config is current when the view is created, so a later
            // config change does not affect views already built.
            it.bind(config, this.config.lifecycleManager)
        }
    }

    /**
     * An empty size list returns null with no view created; otherwise every requested size is
     * mapped in order, duplicates kept, and bound to the new view.
     */
    private fun createBannerAd(context: Context, config: adverts.AdModel): BannerView? {
        // Sizes
        if (config.sizes.isEmpty()) return null
        val newAd = BannerAdView(context)
        val sizes = ArrayList<AdSize>()
        // Example: [LEADERBOARD, a foreign size with x=320, y=50] maps to [AdSize.LEADERBOARD,
        // AdSize(320, 50)].
        config.sizes.forEach {
            when(it) {
                AdMobSize.BANNER -> sizes.add(AdSize.BANNER)
                AdMobSize.FULL_BANNER -> sizes.add(AdSize.FULL_BANNER)
                AdMobSize.LARGE_BANNER -> sizes.add(AdSize.LARGE_BANNER)
                AdMobSize.LEADERBOARD -> sizes.add(AdSize.LEADERBOARD)
                AdMobSize.MEDIUM_RECTANGLE -> sizes.add(AdSize.MEDIUM_RECTANGLE)
                AdMobSize.WIDE_SKYSCRAPER -> sizes.add(AdSize.WIDE_SKYSCRAPER)
                AdMobSize.SMART_BANNER -> sizes.add(AdSize.SMART_BANNER)
                AdMobSize.FLUID -> sizes.add(AdSize.FLUID)
                AdMobSize.SEARCH -> sizes.add(AdSize.SEARCH)
                else -> sizes.add(AdSize(it.x, it.y))
            }
        }
        // Configure and return
        newAd.bind(config, sizes)
        return newAd
    }

    // Context
    private var contextReference: WeakReference<Context>? = null
    /**
     * Null before initialize runs or after the referenced context has been collected.
     */
    private val context: Context?
        get() = contextReference?.get()

    /**
     * Initializes the Mobile Ads SDK with [context], which is kept weakly.
     */
    fun initialize(context: Context) {
        // Each call replaces the reference, so only the latest context is remembered.
        contextReference = WeakReference(context)
        // The argument is still strongly held here, so reading it back through the weak reference
        // yields it, and the SDK starts with it.
        this.context?.let { context ->
            MobileAds.initialize(context) { initialisationStatus ->
                // Notify the listeners only once every adapter reports ready
                if (initialisationStatus.adapterStatusMap.values.all { it.initializationState == AdapterStatus.State.READY }) {
                    // If any adapter reports a state other than READY, no listener is notified; an
                    // empty status map makes all() true, so listeners are notified.
                    listeners.forEach { (it.onReady() /* trigger the ad ready listener */) }
                }
            }
        }
    }

}
