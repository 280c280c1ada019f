/*
 * Receives the result of an interstitial load for one InterstitialAdView. A failure sends FAILED
 * to its listeners. A success stores the ad on the view and, if the host activity is still
 * available, attaches the full-screen forwarder, sends LOADED and shows the ad at once. detach
 * clears both this callback's view and the forwarder's, so results that arrive afterwards are
 * neither stored nor shown.
 */
package app.adverts3

import adverts.AdEvent
import adverts.AdEvent.AdEventType
import app.log.logFatal
import app.log.logInfo
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class InterstitialLoadCallback(view: InterstitialAdView?) :
    AdManagerInterstitialAdLoadCallback() {

    private val adListener = InterstitialEventForwarder(view)
    private var view: InterstitialAdView? = view

    override fun onAdFailedToLoad(adError: LoadAdError) {
        logFatal(this, "onAdFailedToLoad ${adError.message}")
        view?.listeners?.let { listeners ->
            for (listener in listeners) {
                listener.onAdEvent(AdEvent(AdEventType.FAILED))
            }
        }
    }

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        logInfo(this, "onAdLoaded")
        view?.interstitialAd = interstitialAd
        view?.lifecycleManager?.activity?.let { HOST ->
            interstitialAd.fullScreenContentCallback = adListener
            view?.listeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onAdEvent(AdEvent(AdEventType.LOADED))
                }
            }
            interstitialAd.show(HOST)
        }
    }

    fun detach() {
        view = null
        adListener.detach()
    }
}
