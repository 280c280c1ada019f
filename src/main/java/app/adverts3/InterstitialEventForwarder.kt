/*
 * Translates the interstitial's full-screen callbacks into CLOSED, FAILED and OPENED events for
 * the listeners of the InterstitialAdView it holds. The view reference is nullable, and once
 * detach clears it every callback does nothing; this is how destroy and a newer load stop stale
 * ads from sending events.
 */
package app.adverts3

import adverts.AdEvent
import adverts.AdEvent.AdEventType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialEventForwarder(view: InterstitialAdView?) :
    FullScreenContentCallback() {
    private var view: InterstitialAdView? = view

    override fun onAdDismissedFullScreenContent() {
        val fsc = view
        if (fsc != null) {
            for (listener in fsc.listeners) {
                listener.onAdEvent(AdEvent(AdEventType.CLOSED))
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val fsc = view
        if (fsc != null) {
            for (listener in fsc.listeners) {
                listener.onAdEvent(AdEvent(AdEventType.FAILED))
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        val fsc = view
        if (fsc != null) {
            for (listener in fsc.listeners) {
                listener.onAdEvent(AdEvent(AdEventType.OPENED))
            }
        }
    }

    fun detach() {
        view = null
    }
}
