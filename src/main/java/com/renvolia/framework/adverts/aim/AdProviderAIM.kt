package com.renvolia.framework.adverts.aim

import app.ads.Advert

/**
 * The broadcaster's own advert server: decides whether an advert of its feed may show now and
 * counts the times each advert has been shown.
 */
object AdProviderAIM {

    enum class AdType {
        BANNER, LIVE_AUDIO_PRE_ROLL
    }

    /** Times each advert has loaded in this process, by its key. */
    private val views = HashMap<String, Long>()

    private fun keyOf(ad: Advert): String = ad.url ?: ad.trackingUrl ?: ad.title ?: ""

    /**
     * An advert shows only inside its start and end times (0 means no bound) and while it has
     * loaded fewer times than its view and impression limits.
     */
    @Synchronized
    fun canShowAdvert(ad: Advert, now: Long = System.currentTimeMillis()): Boolean {
        val start = ad.startTime ?: 0L
        val end = ad.endTime ?: 0L
        if (start > 0L && now < start) return false
        if (end > 0L && now > end) return false
        val shown = views[keyOf(ad)] ?: 0L
        return shown < (ad.maxViews ?: Long.MAX_VALUE) && shown < (ad.impressionLimit ?: Long.MAX_VALUE)
    }

    @Synchronized
    fun recordAdvertLoaded(ad: Advert) {
        val key = keyOf(ad)
        views[key] = (views[key] ?: 0L) + 1
    }
}
