/*
 * Loads adverts from a feed and decides which of them may be shown. configure starts a coroutine
 * that replaces adverts on every successful feed result. createAd picks the first loaded advert
 * that canShowAdvert allows and wraps it in a splash or banner view. recordAdvertLoaded and
 * canShowAdvert share the per-key view counts under the object's lock.
 */
package com.renvolia.framework.adverts.aim

import adverts.AdModel
import adverts.BannerView
import adverts.aim.splash.BannerAdView
import adverts.aim.splash.SplashAdView
import ads.AdPlayerConfig
import ads.AdResult
import app.ads.AdEnvelope
import app.ads.Advert
import app.image.PlayerFactory
import android.content.Context
import com.renvolia.framework.feed.Feed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import playback3.MediaService

/**
 * The broadcaster's own advert server: decides whether an advert of its feed may show now and
 * counts the times each advert has been shown.
 */
object AdProviderAIM : AdPlayerConfig<AdProviderAIMConfig>() {

    enum class AdType : ads.AdFormat {
        BANNER, LIVE_AUDIO_PRE_ROLL, SPLASH
    }

    /** The provider an advert response (app.ads.AdResponse) names. */
    class Provider

    /**
     * Replaced by every call to configure.
     */
    override var config = AdProviderAIMConfig()

    /** The adverts of the last feed load, in feed order. */
    @Volatile
    var adverts: List<Advert> = emptyList()
        private set

    private var feed: Feed<AdEnvelope>? = null

    /** Takes the advert feed (see app.adverts.AimAdvertFeed) and loads it; each load replaces [adverts]. */
    fun configure(config: AdProviderAIMConfig) {
        this.config = config
        // The previous feed is stopped even when the new config has no feed, and adverts keeps
        // whatever the last load gave.
        feed?.stopFeed()
        val feedConfig = config.feedConfig ?: return
        val newFeed = config.parser?.invoke(feedConfig) ?: return
        feed = newFeed
        // The scope is not tied to any lifecycle, and consumeEach keeps collecting until the
        // feed's subscription closes.
        CoroutineScope(Dispatchers.Main).launch {
            newFeed.startFeedAsync(this)
            // An unsuccessful result leaves adverts unchanged, while a successful one without data
            // empties it.
            newFeed.openSubscription().consumeEach { result ->
                if (result.successful == true) adverts = result.data?.adverts.orEmpty()
            }
        }
    }

    /**
     * Does nothing for this provider; no result is ever passed to the callback.
     */
    override fun setup(config: AdModel, service: MediaService, callback: (AdResult) -> Unit) {
    }

    /**
     * A banner or the launch's splash advert shows the first loaded advert that may show now; a
     * model of any other type, or no such advert, gives no view.
     */
    override fun createAd(context: Context, config: AdModel): BannerView? {
        if (config.adType != AdType.BANNER && config.adType != AdType.SPLASH) return null
        // Adverts are checked in feed order, so an advert that cannot show now gives way to the
        // next one that can.
        val advert = adverts.firstOrNull { canShowAdvert(it) } ?: return null
        if (config.adType == AdType.SPLASH) return SplashAdView(context).apply { setAdvert(advert, PlayerFactory()) }
        return BannerAdView(context).apply { bind(advert, PlayerFactory()) }
    }

    /** Times each advert has loaded in this process, by its key. */
    private val views = HashMap<String, Long>()

    /**
     * Adverts with no url, tracking URL or title all share the key "", so their counts add up
     * together.
     */
    private fun keyOf(ad: Advert): String = ad.url ?: ad.trackingUrl ?: ad.title ?: ""

    /**
     * An advert shows only inside its start and end times (0 means no bound) and while it has
     * loaded fewer times than its view and impression limits.
     */
    @Synchronized
    fun canShowAdvert(ad: Advert, now: Long = System.currentTimeMillis()): Boolean {
        // A null time becomes 0, which imposes no bound. For example, with start 1000, end 0 and
        // now 1500 the time checks pass.
        val start = ad.startTime ?: 0L
        val end = ad.endTime ?: 0L
        if (start > 0L && now < start) return false
        if (end > 0L && now > end) return false
        val shown = views[keyOf(ad)] ?: 0L
        // A null limit is treated as unbounded. For example, with maxViews 3 an advert recorded 3
        // times gives 3 < 3, which is false.
        return shown < (ad.maxViews ?: Long.MAX_VALUE) && shown < (ad.impressionLimit ?: Long.MAX_VALUE)
    }

    /**
     * Synchronized together with canShowAdvert, because views is a plain HashMap.
     */
    @Synchronized
    fun recordAdvertLoaded(ad: Advert) {
        val key = keyOf(ad)
        views[key] = (views[key] ?: 0L) + 1
    }
}
