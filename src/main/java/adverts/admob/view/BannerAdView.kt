/*
 * Wraps a Mobile Ads SDK AdView inside a BannerView and passes the SDK's callbacks on to this
 * class's listeners as AdEvents. bind builds a new AdView from an AdModel and its sizes. load then
 * sends a request with custom targeting taken from the same model, so bind has to run first.
 * Visibility callbacks pause and resume the inner AdView, and the API level decides which of the
 * two hooks does it. destroy clears the listeners and destroys the AdView.
 */
package adverts.admob.view

import adverts.AdEvent
import adverts.AdListener
import adverts.AdModel
import adverts.BannerView
import android.content.Context
import android.os.Build
import android.view.View
import app.log.LogUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.renvolia.framework.adverts.google.admob.AdMobProvider
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("MemberVisibilityCanBePrivate")
class BannerAdView(context: Context) : BannerView(context) {

    /**
     * One SDK listener instance is attached to every AdView that bind creates, so all of them
     * report through the same listeners list.
     */
    private val adListener = BannerEventListener()
    /**
     * Copy-on-write lets a listener remove itself or others from inside onAdEvent without a
     * ConcurrentModificationException during forEach.
     */
    private val listeners: MutableList<AdListener> = CopyOnWriteArrayList(ArrayList())
    /**
     * Stays null until bind runs, so pause, resume, load and destroy do nothing before then.
     */
    private var adView: AdView? = null

    /**
     * Set by bind and read by load, which uses it for the ad_params targeting.
     */
    private var config: AdModel? = null

    /* visibility */

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // From API 24 onward this aggregated callback takes ancestor visibility into account, and
        // onVisibilityChanged ignores these versions, so only one hook drives pause and resume on
        // any device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) resumeAdView() else pauseAdView()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // before API 24 there is no aggregated visibility callback, so this one drives pause/resume
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Any value other than VISIBLE, such as INVISIBLE or GONE, pauses the ad.
            if (visibility == VISIBLE) resumeAdView() else pauseAdView()
        }
    }

    private fun pauseAdView() = adView?.pause()

    private fun resumeAdView() = adView?.resume()

    /* bind */

    fun bind(config: AdModel, adSizes: ArrayList<AdSize>) {
        // Clears the previous child first, so after a repeated bind the container holds only the
        // new AdView.
        removeAllViews()
        this.config = config
        adView = AdView(context).apply {
            adListener = this@BannerAdView.adListener
        }
        (config.parameters["ad_unit_id"] as? String)?.let {
            adView?.adUnitId = it
        }
        // Only the first size is used, and an empty list leaves the size unset.
        adSizes.firstOrNull()?.let {
            adView?.setAdSize(it)
        }
        addView(adView)
    }

    /* load */

    override fun load() {
        // Does nothing until bind has stored a config.
        config?.let {
            val params: AdManagerAdRequest.Builder =
                AdManagerAdRequest.Builder()
            val adParams = it.parameters["ad_params"]
            // Only a List value is read, and entries of any other type are skipped. For example, a
            // custom param with key k and value v followed by a plain string yields just the pair
            // k=v.
            if (adParams is List<*>) {
                adParams.forEach { param ->
                    if (param is AdMobProvider.AdMobCustomParam) {
                        params.addCustomTargeting(param.key, param.value)
                    }
                }
            }
            adView?.loadAd(params.build())
        }
    }

    override fun destroy() {
        // Listeners are cleared first, so any SDK callback raised while or after the AdView is
        // destroyed notifies no one.
        listeners.clear()
        adView?.destroy()
    }

    override fun addListener(listener: AdListener) {
        // The duplicate check means adding the same listener twice keeps one entry, so it gets
        // each event once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    /* call back */

    inner class BannerEventListener : com.google.android.gms.ads.AdListener() {

        /**
         * This is an inner class so it can reach the outer listeners list. Each callback builds a
         * new AdEvent for every listener.
         */
        override fun onAdLoaded() {
            LogUtils.logInfo(this, "onAdLoaded()")
            listeners.forEach {
                it.onAdEvent(AdEvent(AdEvent.AdEventType.LOADED))
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // The SDK error message is only logged. Listeners get a bare FAILED event without the
            // error details.
            LogUtils.logFatal(this, "onAdFailedToLoad ${adError.message}")
            listeners.forEach {
                it.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
            }
        }

        override fun onAdOpened() {
            LogUtils.logVerbose(this, "onAdOpened()")
            listeners.forEach {
                it.onAdEvent(AdEvent(AdEvent.AdEventType.OPENED))
            }
        }

        override fun onAdClicked() {
            LogUtils.logVerbose(this, "onAdClicked()")
            listeners.forEach {
                it.onAdEvent(AdEvent(AdEvent.AdEventType.CLICKED))
            }
        }

        override fun onAdClosed() {
            LogUtils.logVerbose(this, "onAdClosed()")
            listeners.forEach {
                it.onAdEvent(AdEvent(AdEvent.AdEventType.CLOSED))
            }
        }

        override fun onAdImpression() {
            LogUtils.logVerbose(this, "onAdImpression()")
            listeners.forEach {
                it.onAdEvent(AdEvent(AdEvent.AdEventType.IMPRESSION))
            }
        }
    }
}
