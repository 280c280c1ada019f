/*
 * Creates banner adverts for ad models whose type is BANNER and returns null for every other type.
 * A TritonBanner is built from the context and bound to the shared player at the first size's
 * offset, but only when that size is an AdOffset and the config has a player. The config is
 * fetched once from TritonPlayerConfig's factory when the object is first used, and setup does
 * nothing.
 */
package com.renvolia.framework.adverts.triton

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import playback3.MediaService
import adverts.BannerView as AdBanner
import ads.AdFormat as AdKind
import ads.AdResult as AdLoadResult
import adverts.AdModel
import ads.AdListener as AdObserver
import ads.AdPlayerConfig
import ads.AdSize as AdPosition
import lm.TritonBanner

object TritonAdvertFactory : AdPlayerConfig<TritonPlayerConfig>() {

    enum class AdType : AdKind {
        BANNER
    }

    /**
     * Offsets default to 0,0 and are mutable, so callers can move the banner before it is bound.
     */
    enum class AdOffset(override var x: Int = 0, override var y: Int = 0) : AdPosition {
        BANNER
    }

    private val listeners = CopyOnWriteArrayList<AdObserver>()
    override lateinit var config:TritonPlayerConfig

    init {
        config = TritonPlayerConfig.Factory.getInstance()
    }

    /**
     * The banner is returned even when no offset or player is available; it is then left unbound.
     */
    private fun createBanner(context: Context, config: AdModel): AdBanner? {
        val banner = TritonBanner(context)
        (config.sizes.firstOrNull() as? AdOffset)?.let { offset ->
            this.config.player?.let { player ->
                banner.bind(offset.x, offset.y, player)
            }
        }
        return banner
    }


    override fun setup(config: AdModel, service: MediaService, callback: (AdLoadResult) -> Unit) {
    }

    override fun createAd(context: Context, config: AdModel): AdBanner? {
        return when (config.adType) {
            TritonAdvertFactory.AdType.BANNER -> createBanner(context, config)
            else -> {
                null
            }
        }
    }


}
