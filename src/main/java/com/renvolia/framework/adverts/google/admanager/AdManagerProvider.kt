/*
 * Turns an ad model into a Google Ad Manager view. createAd picks a builder by the model's adType.
 * Banners get the model's sizes mapped to SDK sizes and are loaded with them, while interstitials
 * are configured with the host from the current config. The config property starts as the shared
 * default, and each assignment calls onReady on every listener in the list. setup has an empty
 * body, so nothing has to run before createAd.
 */
package com.renvolia.framework.adverts.google.admanager

import android.content.Context
import com.google.android.gms.ads.AdSize
import adverts.BannerView
import app.adverts3.BannerAdView
import app.adverts3.InterstitialAdView
import java.util.concurrent.CopyOnWriteArrayList
import playback3.MediaService

object AdManagerProvider: ads.AdPlayerConfig<AdManagerConfig>() {

    // Formats
    enum class AdManagerFormat : ads.AdFormat {
        BANNER, INTERSTITIAL
    }

    // Sizes
    enum class AdManagerSize(override var x: Int = 0, override var y: Int = 0) : ads.AdSize {
        BANNER, FULL_BANNER, LARGE_BANNER,
        LEADERBOARD, MEDIUM_RECTANGLE, WIDE_SKYSCRAPER,
        SMART_BANNER,
        FLUID, SEARCH
    }

    // Custom Variables
    data class AdManagerCustomParam(
        val key: String,
        val value: String
    )

    // Config
    override var config = AdManagerConfig.instance
        set(value) {
            field = value
            // Even reassigning the same instance notifies every listener; as a
            // CopyOnWriteArrayList, the list is iterated over a snapshot, so listeners changed
            // during the loop do not disturb it.
            listeners.forEach { (it.onReady() /* trigger the ad ready listener */) }
        }

    // Listeners
    private val listeners: MutableList<ads.AdListener> = CopyOnWriteArrayList(ArrayList())

    // Setup
    override fun setup(config: adverts.AdModel, service: MediaService, callback: (ads.AdResult) -> Unit) {
    }

    // Create new AdObject
    override fun createAd(context: Context, config: adverts.AdModel): BannerView? {
        // Any other adType, including another provider's format enum, yields null rather than an
        // error.
        return when (config.adType) {
            AdManagerFormat.BANNER -> createBannerAd(context, config)
            AdManagerFormat.INTERSTITIAL -> createInterstitialAd(context, config)
            else -> null
        }
    }

    private fun createInterstitialAd(context: Context, config: adverts.AdModel): BannerView {
        return InterstitialAdView(context).also {
            // The view gets the provider's current config lifecycle manager, which is null for
            // the default config.
            it.configure(config, this.config.lifecycleManager)
        }
    }

    /**
     * Returns null for an empty size list, before any view is built; otherwise it keeps every
     * requested size in order, duplicates included, and hands the list to loadAd.
     */
    private fun createBannerAd(context: Context, config: adverts.AdModel): BannerView? {
        // Sizes
        if (config.sizes.isEmpty()) return null
        val newAd = BannerAdView(context)
        var sizes = ArrayList<AdSize>()
        // Example: sizes [BANNER, a foreign size with x=300, y=250] become [AdSize.BANNER,
        // AdSize(300, 250)].
        config.sizes.forEach {
            when(it) {
                AdManagerSize.BANNER -> sizes.add(AdSize.BANNER)
                AdManagerSize.FULL_BANNER -> sizes.add(AdSize.FULL_BANNER)
                AdManagerSize.LARGE_BANNER -> sizes.add(AdSize.LARGE_BANNER)
                AdManagerSize.LEADERBOARD -> sizes.add(AdSize.LEADERBOARD)
                AdManagerSize.MEDIUM_RECTANGLE -> sizes.add(AdSize.MEDIUM_RECTANGLE)
                AdManagerSize.WIDE_SKYSCRAPER -> sizes.add(AdSize.WIDE_SKYSCRAPER)
                AdManagerSize.SMART_BANNER -> sizes.add(AdSize.SMART_BANNER)
                AdManagerSize.FLUID -> sizes.add(AdSize.FLUID)
                AdManagerSize.SEARCH -> sizes.add(AdSize.SEARCH)
                else -> sizes.add(AdSize(it.x, it.y))
            }
        }
        // Configure and return
        newAd.loadAd(config, sizes)
        return newAd
    }

}
