/*
 * Hosts at most one advert banner, starting hidden and becoming visible only when the banner
 * reports LOADED. setConfig tears down the previous banner, asks the model's provider for a new
 * one, adds it as a child and starts it loading. When no banner is created, it feeds itself a
 * FAILED event instead. Every event is forwarded to the AdRequest2 listener, and setListener
 * registers a disposable that destroys the banner and detaches this view from that listener.
 */
package com.renvolia.framework.adverts.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.log.LogUtils
import adrequest.AdRequest2
import adrequest.AdRequestResult as AdViewHost
import adverts.AdEvent
import adverts.AdListener as AdEventListener
import adverts.AdModel
import adverts.BannerView as AdBanner
import disposable.Disposable2

class AIMAdView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    AdViewHost,
    AdEventListener {

    private var config: AdModel? = null
    private var listener: AdRequest2? = null
    private var ad: AdBanner? = null


    init {
        hide()
    }

    private fun hide() {
        visibility = GONE
    }

    override fun onAdEvent(event: AdEvent) {
        LogUtils.logVerbose(this, "onAdvertEvent $event")
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                LogUtils.logInfo(this, "Showing advert $config")
                visibility = VISIBLE
            }
            AdEvent.AdEventType.FAILED -> {
                LogUtils.logInfo(this, "Hiding advert $config")
                hide()
            }
            AdEvent.AdEventType.CLOSED -> {
                LogUtils.logInfo(this, "Hiding advert $config")
                hide()
            }
            else -> {

            }
        }
        // Forwarded after the visibility change, including event types this view does not react
        // to.
        listener?.onAdEvent(event)
    }

    /**
     * Releases the banner but keeps it as a child and keeps the reference, so a later setConfig
     * still destroys it.
     */
    override fun cancel() {
        ad?.release()
    }


    fun setConfig(config: AdModel) {
        this.config = config

        // The old banner is detached before being destroyed, so its teardown events no longer
        // reach this view.
        ad?.removeListener(this)
        ad?.destroy()
        removeAllViews()

        ad = config.provider?.createAd(context, config)
        ad?.let {
            it.addListener(this)
            addView(it)
            // The new ad starts loading once it is in this view, and listens to the player if it plays along.
            it.load()
            it.attachToPlayer()
        } ?: run {
            LogUtils.logInfo(this, "No advert found for $config")
            // The synthetic FAILED keeps the view hidden and also tells the listener that no
            // advert exists.
            onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
        }

        // Let the listener know the view has changed
        listener?.onAdRequestResult(this)
    }

    fun setListener(listener: AdRequest2) {
        this.listener = listener

        // On disposal the listener first receives a null result and only then is cleared, because
        // the field itself is read inside dispose.
        listener.addDisposable(object : Disposable2 {
            override fun dispose() {
                ad?.removeListener(this@AIMAdView)
                ad?.destroy()
                this@AIMAdView.listener?.onAdRequestResult(null)
                this@AIMAdView.listener = null
            }
        })
    }
}
