/*
 * Wraps an AdManagerAdView banner inside a BannerView container and passes the SDK's ad callbacks
 * on to registered AdListener objects as AdEvent values. loadAd must run first: it clears the
 * container, stores the config, builds a new AdManagerAdView with the unit ID and sizes, and
 * attaches it. load then builds a request from the stored config and asks that view to fetch.
 * Visibility callbacks pause and resume the inner view, and BannerAdListener sends each SDK event
 * to every listener in the shared list.
 */
package app.adverts3

import android.content.Context
import android.os.Build
import android.view.View
import adverts.AdEvent
import adverts.AdEvent.AdEventType
import adverts.AdListener
import adverts.AdModel
import adverts.BannerView
import app.log.logFatal
import app.log.logInfo
import app.log.logVerbose
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider
import java.util.concurrent.CopyOnWriteArrayList

class BannerAdView(context: Context) : BannerView(context) {
    /**
     * Copy-on-write means each dispatch loop iterates a snapshot, so a listener that removes
     * itself while an event is being delivered causes no ConcurrentModificationException.
     */
    private val listeners: MutableList<AdListener> = CopyOnWriteArrayList<AdListener>(java.util.ArrayList())
    private val adListener = BannerAdListener()
    private var adConfig: AdModel? = null

    private var adView: AdManagerAdView? = null

    override fun addListener(listener: AdListener) {
        // A listener that is already present (by equals) is not added again, so each listener gets
        // one event per callback.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    override fun destroy() {
        listeners.clear()
        adView?.destroy()
    }

    override fun load() {
        // Does nothing until loadAd has stored a config.
        if (adConfig != null) {
            val adRequestBuilder = AdManagerAdRequest.Builder()
            val customParams = adConfig?.params?.get("ad_params")
            // Only AdManagerCustomParam entries become targeting key/value pairs; any other
            // element, or a value that is not a list, is skipped.
            if (customParams is List<*>) {
                for (cp in customParams) {
                    if (cp is AdManagerProvider.AdManagerCustomParam) {
                        adRequestBuilder.addCustomTargeting(cp.key, cp.value)
                    }
                }
            }
            adView?.loadAd(adRequestBuilder.build())
        }
    }

    fun loadAd(config: AdModel, adSizes: ArrayList<AdSize>) {
        // Drops any previously attached ad view so that only the new one is shown.
        removeAllViews()
        this.adConfig = config
        adView = AdManagerAdView(context)
        adView?.adListener = adListener
        (config.params["ad_unit_id"] as? String)?.let { adView?.adUnitId = it }
        adView?.setAdSizes(*adSizes.toTypedArray<AdSize>())
        adView?.let { addView(it) }
    }

    private fun pause() {
        adView?.pause()
    }

    private fun resume() {
        adView?.resume()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // onVisibilityAggregated exists from API 24 (N) on; below that, onVisibilityChanged drives
        // pause and resume, and the opposite version checks keep the two paths from both acting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) resume()
            else pause()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (visibility == View.VISIBLE) resume()
            else pause()
        }
    }

    inner class BannerAdListener : com.google.android.gms.ads.AdListener() {
        override fun onAdClosed() {
            logVerbose(this, "onAdClosed()")
            for (listener in listeners)
                listener.onAdEvent(AdEvent(AdEventType.CLOSED))

        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            logFatal(this, "onAdFailedToLoad ${adError.message}")
            for (listener in listeners)
                listener.onAdEvent(AdEvent(AdEventType.FAILED))
        }

        override fun onAdImpression() {
            logVerbose(this, "onAdImpression()")
            for (listener in listeners) {
                listener.onAdEvent(AdEvent(AdEventType.IMPRESSION))
            }
        }

        override fun onAdClicked() {
            logVerbose(this, "onAdClicked()")
            for (listener in listeners) {
                listener.onAdEvent(AdEvent(AdEventType.CLICKED))
            }
        }

        override fun onAdLoaded() {
            logInfo(this, "onAdLoaded()")
            for (listener in listeners)
                listener.onAdEvent(AdEvent(AdEventType.LOADED))
        }

        override fun onAdOpened() {
            logVerbose(this, "onAdOpened()")
            for (listener in listeners)
                listener.onAdEvent(AdEvent(AdEventType.OPENED))
        }
    }
}
