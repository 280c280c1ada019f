/*
 * Tests that binding an ad model to an AIMAdView slot through AdBindings.bindAd builds the
 * provider's view inside the slot, and reports back through a fake AdRequest2. The fake request
 * records every event type in order, keeps the last result it is handed, and collects the
 * disposables the binding registers. Each test makes a fresh slot, binds once and then reads the
 * slot's child views, its visibility and what the fake request recorded. Disposing the collected
 * disposable ends the binding, which passes a null result back to the request.
 */
package com.renvolia.framework.adverts.view

import adrequest.AdRequest2
import ads.AdProvider
import ads.companion.ObleNoCompanionAdView
import adrequest.AdRequestResult
import adverts.AdBindings
import adverts.AdEvent
import adverts.AdModel
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.player2.PlayerManager
import app.adverts3.BannerAdView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider.AdManagerFormat
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider.AdManagerSize
import disposable.Disposable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback3.AudioEvent

@RunWith(RobolectricTestRunner::class)
class AIMAdViewTest {

    /**
     * Event types in the order the binding reports them; tests compare the whole list, so an extra
     * or reordered event fails them.
     */
    private val events = mutableListOf<AdEvent.AdEventType>()
    /**
     * Last value passed to onAdRequestResult: binding hands over the slot itself, and disposing
     * hands over null.
     */
    private var result: AdRequestResult? = null
    /**
     * Teardown hooks the binding registers; the first test expects exactly one.
     */
    private val disposables = mutableListOf<Disposable>()
    private val request = object : AdRequest2 {
        override fun addDisposable(disposer: Disposable) {
            disposables += disposer
        }

        override fun onAdRequestResult(result: AdRequestResult?) {
            this@AIMAdViewTest.result = result
        }

        override fun onAdEvent(event: AdEvent) {
            events += event.type
        }
    }

    /**
     * An empty attribute set, so the slot is built with no XML attributes and only the bound model
     * shapes it.
     */
    private fun newSlot() = AIMAdView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    @Test
    fun adManagerBannerIsRequestedFromItsModelAndTheSlotHidesWhenNoAdComes() {
        val slot = newSlot()
        val model = AdModel(
            provider = AdManagerProvider,
            adType = AdManagerFormat.BANNER,
            sizes = listOf(AdManagerSize.BANNER, AdManagerSize.MEDIUM_RECTANGLE),
            params = hashMapOf("ad_unit_id" to "/1234/home_top"),
        )
        AdBindings.bindAd(slot, model, request)

        // The slot holds a BannerAdView whose first child is the AdManagerAdView; both casts fail
        // if that nesting changes.
        val adView = (slot.getChildAt(0) as BannerAdView).getChildAt(0) as AdManagerAdView
        assertEquals("/1234/home_top", adView.adUnitId)
        // Model sizes map one to one and keep their order: BANNER becomes AdSize.BANNER,
        // MEDIUM_RECTANGLE becomes AdSize.MEDIUM_RECTANGLE.
        assertArrayEquals(arrayOf(AdSize.BANNER, AdSize.MEDIUM_RECTANGLE), adView.adSizes)
        assertSame(slot, result)
        // No ad service in this build: the load fails and the slot stays hidden.
        assertEquals(listOf(AdEvent.AdEventType.FAILED), events)
        assertEquals(View.GONE, slot.visibility)

        // single() also checks that binding registered exactly one disposable.
        disposables.single().dispose()
        assertEquals(null, result)
    }

    @Test
    fun bannerWithoutSizesGetsNoAdView() {
        val slot = newSlot()
        // The model has no sizes, so no ad view is added, yet the request still hears FAILED.
        AdBindings.bindAd(slot, AdModel(provider = AdManagerProvider, adType = AdManagerFormat.BANNER), request)
        assertEquals(0, slot.childCount)
        assertEquals(listOf(AdEvent.AdEventType.FAILED), events)
    }

    @Test
    fun companionSlotShowsTheStreamsAdOnlyWhileAttachedToThePlayer() {
        val slot = newSlot()
        val model = AdModel(
            provider = AdProvider,
            adType = AdProvider.AdType.AD_COMPANION,
            params = hashMapOf("ad_server_host" to "ads.example", "display_zone" to 7),
        )
        AdBindings.bindAd(slot, model, request)
        val companion = slot.getChildAt(0) as ObleNoCompanionAdView
        // Sends the player a METADATA event carrying the companion metadata id and a bundle with
        // the break's ctx, then idles the main looper so work posted by listeners runs before the
        // asserts.
        fun adBreak(ctx: String) {
            val cookie = Bundle().apply { putString("ctx", ctx) }
            PlayerManager.dispatchAudioEvent(AudioEvent(this, AudioEvent.EventType.METADATA, data = Bundle().apply {
                putString("metadata_id", "ad_companion_metadata_id")
                putBundle("metadata", cookie)
            }))
            shadowOf(Looper.getMainLooper()).idle()
        }

        adBreak("break-1")
        assertEquals(listOf(AdEvent.AdEventType.LOADED), events)
        assertEquals(View.VISIBLE, slot.visibility)
        val web = companion.getChildAt(0) as WebView
        // The expected URL starts with the host, zone_alias 7 and the break's ctx as context; the
        // actual URL is the assertion message, so a failure shows it.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("https://ads.example/afr?zone_alias=7&context=break-1&"))

        // Released, the slot's companion no longer hears the player's ad breaks.
        slot.cancel()
        adBreak("break-2")
        // assertSame checks that the WebView was not replaced, which is how the test sees the
        // second break had no effect.
        assertSame(web, companion.getChildAt(0))
    }
}
