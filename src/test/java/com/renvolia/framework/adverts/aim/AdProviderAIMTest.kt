/*
 * Checks AdProviderAIM's rules for showing an Advert: its time window against a given now, and its
 * view limit as loads are recorded.
 */
package com.renvolia.framework.adverts.aim

import app.ads.Advert
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdProviderAIMTest {

    /**
     * Start and end default to 0 and maxViews to null, which the first case shows means no window
     * and no limit.
     */
    private fun advert(url: String, start: Long = 0L, end: Long = 0L, maxViews: Long? = null) = Advert().apply {
        this.url = url
        startTime = start
        endTime = end
        this.maxViews = maxViews
    }

    @Test
    fun advertShowsOnlyInsideItsWindow() {
        val now = 1_000_000L
        assertTrue(AdProviderAIM.canShowAdvert(advert("https://a.example/open"), now))
        // A start one past now hides the advert, an end one before now hides it, and a window from
        // now − 1 to now + 1 shows it.
        assertFalse(AdProviderAIM.canShowAdvert(advert("https://a.example/later", start = now + 1), now))
        assertFalse(AdProviderAIM.canShowAdvert(advert("https://a.example/over", end = now - 1), now))
        assertTrue(AdProviderAIM.canShowAdvert(advert("https://a.example/in", start = now - 1, end = now + 1), now))
    }

    @Test
    fun advertStopsShowingOnceItsViewsAreUsedUp() {
        // The loads are counted by AdProviderAIM itself, so the limit of 2 is reached after the
        // second load; canShowAdvert is called here without now.
        val ad = advert("https://a.example/twice", maxViews = 2)
        AdProviderAIM.recordAdvertLoaded(ad)
        assertTrue(AdProviderAIM.canShowAdvert(ad))
        AdProviderAIM.recordAdvertLoaded(ad)
        assertFalse(AdProviderAIM.canShowAdvert(ad))
    }
}
