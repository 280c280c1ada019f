package com.renvolia.framework.adverts.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.log.LogUtils
import ln.AdBanner
import ln.AdEvent
import ln.AdEventListener
import ln.AdModel
import mm.AdRequest2
import mm.AdViewHost
import us.Disposable2

class AIMAdView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    AdViewHost,
    AdEventListener {

    private var config: AdModel? = null
    private var listener: AdRequest2? = null
    private var ad: AdBanner? = null


    /**
     * Start hidden; only a LOADED event makes the view visible.
     */
    init {
        hide()
    }

    private fun hide() {
        visibility = GONE
    }

    override fun onAdEvent(event: AdEvent) {
        LogUtils.logVerbose(this, "onAdvertEvent $event")
        when (event.type) {
            AdEvent.EventType.LOADED -> {
                LogUtils.logInfo(this, "Showing advert $config")
                visibility = VISIBLE
            }
            AdEvent.EventType.FAILED -> {
                LogUtils.logInfo(this, "Hiding advert $config")
                hide()
            }
            AdEvent.EventType.CLOSED -> {
                LogUtils.logInfo(this, "Hiding advert $config")
                hide()
            }
            else -> {

            }
        }
        // Every event is forwarded after the visibility change, including those this view ignores.
        listener?.onAdEvent(event)
    }

    override fun onRelease() {
        ad?.release()
    }


    /**
     * The previous ad is detached before it is destroyed so that it cannot deliver events into the
     * new config.
     */
    fun setConfig(config: AdModel) {
        this.config = config

        ad?.removeEventListener(this)
        ad?.destroy()
        removeAllViews()

        ad = config.factory.createAdView(context, config)
        ad?.let {
            it.addEventListener(this)
            addView(it)
        } ?: run {
            LogUtils.logInfo(this, "No advert found for $config")
            onAdEvent(AdEvent(AdEvent.EventType.FAILED))
        }

        // Let the listener know the view has changed
        listener?.attachView(this)
    }

    fun setListener(listener: AdRequest2) {
        this.listener = listener

        // Disposing detaches and destroys the current ad and clears the listener. After that,
        // events are no longer forwarded until setListener is called again.
        listener.setDisposable(object : Disposable2 {
            override fun dispose() {
                ad?.removeEventListener(this@AIMAdView)
                ad?.destroy()
                this@AIMAdView.listener?.attachView(null)
                this@AIMAdView.listener = null
            }
        })
    }
}
