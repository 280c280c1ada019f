/*
 * Handles the result of one InterstitialAd.load call. On success it stores the ad on the view,
 * sends LOADED to the view's listeners and shows the ad at once on the host activity. On failure
 * it sends FAILED. It owns an InterstitialViewCallback for the same view, and detach clears both
 * view references so that later SDK callbacks do nothing.
 */
package adverts.admob.view

import adverts.AdEvent
import app.log.LogUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(view: InterstitialAdView?) : InterstitialAdLoadCallback() {

    /**
     * Created once for each load callback and attached as the full-screen callback of the ad it
     * receives.
     */
    private val listener = InterstitialViewCallback(view)
    private var view: InterstitialAdView? = view

    override fun onAdFailedToLoad(adError: LoadAdError) {
        LogUtils.logFatal(this, "onAdFailedToLoad ${adError.message}")
        view?.listeners?.let {
            it.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        LogUtils.logInfo(this, "onAdLoaded")
        // The ad is stored before the activity check, so the view keeps it even when there is
        // nothing to show it on.
        view?.interstitialAd = interstitialAd
        val contextR = view?.lifecycleManager?.activity
        // Without an activity, no full-screen callback is attached, no LOADED event is sent and
        // the ad is not shown.
        if (contextR == null) return
        interstitialAd.fullScreenContentCallback = listener
        view?.listeners?.let {
            it.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.LOADED))
            }
        }
        // The ad is shown only after LOADED has been delivered, so listeners see LOADED before
        // OPENED.
        interstitialAd.show(contextR)
    }

    /* deregister */

    fun detach() {
        view = null
        listener.detach()
    }
}
