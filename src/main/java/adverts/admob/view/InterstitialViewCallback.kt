/*
 * Turns the full-screen lifecycle of a shown interstitial into AdEvents for every listener of the
 * view: dismissal becomes CLOSED, a failure to show becomes FAILED, and showing becomes OPENED.
 * After detach clears the view reference, all three callbacks do nothing.
 */
package adverts.admob.view

import adverts.AdEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialViewCallback(view: InterstitialAdView?) : FullScreenContentCallback() {
    private var view: InterstitialAdView? = view

    override fun onAdDismissedFullScreenContent() {
        view?.listeners?.let {
            it.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.CLOSED))
            }
        }
    }

    /**
     * A failure to show uses the same FAILED type as a failure to load, so listeners cannot tell
     * the two apart.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        view?.listeners?.let {
            it.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        view?.listeners?.let {
            it.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.OPENED))
            }
        }
    }

    /* deregister */

    fun detach() {
        // Called from InterstitialLoadCallback.detach when a new load starts or the view is
        // destroyed.
        view = null
    }
}
