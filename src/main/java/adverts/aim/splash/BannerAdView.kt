/*
 * Shows a full-screen image advert on a splash screen and reports its life to registered
 * AdListener objects. bind stores the advert and image factory. show then asks AdProviderAIM
 * whether the advert may be shown; if it may, show inflates the layout and fetches the image. When
 * the image arrives it is displayed, the load is recorded and LOADED is sent, and a ticker on the
 * main thread sends CLOSED after the advert's display duration. Clicks send CLICKED and open the
 * advert's mediaUrl with an ACTION_VIEW intent.
 */
package adverts.aim.splash

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.ads.Advert
import adverts.AdEvent
import adverts.AdListener
import adverts.BannerView
import app.datetime.seconds
import app.datetime.toMillis
import app.imageloader.ImageLoadListener
import app.imageloader.ImageRequestFactory
import app.log.LogUtils
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.mvvvm.view.AIMImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import resources.R

class BannerAdView(context: Context) : BannerView(context), View.OnClickListener {

    private var advert: Advert? = null
    private var imageView: AIMImageView? = null
    private var imageLoaderFactory: ImageRequestFactory? = null
    /**
     * Copy-on-write, so a listener can add or remove listeners while an event is being dispatched
     * without breaking the iteration.
     */
    internal val listeners =
        CopyOnWriteArrayList<AdListener>()
    /**
     * Ticker channel driving the close timer; cancelling it ends the coroutine's for loop.
     */
    private var loadJob: ReceiveChannel<Unit>? = null

    private fun notifyClosed() {
        listeners.forEach {
            it.onAdEvent(AdEvent(AdEvent.AdEventType.CLOSED))
        }
        // Cancelling after notifying stops the repeating ticker, so one timer sends CLOSED once.
        loadJob?.cancel()
    }

    private fun renderAdvert(advert: Advert) {
        // With no url nothing is inflated, no event is sent and clicks are never handled.
        if (advert.url.isNullOrEmpty()) return
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as root attaches the layout as children, which is what lets
        // findViewById below find the image view.
        inflater.inflate(
            R.layout.splash_banner_ad_view,
            this
        )
        val url = advert.url
        val inflatedImageView = findViewById<AIMImageView>(R.id.imFullbackground)
        inflatedImageView?.let { imageView ->
            if (url == null) return@let
            // A null factory from bind means no fetch, so LOADED is never sent and no close timer
            // starts.
            imageLoaderFactory?.newInstance()?.thumbnail(url)?.fetch(
                imageView.context,
                object :
                    ImageLoadListener {
                    override fun onException(e: Exception): Boolean {
                        LogUtils.logException(this, e, "There was a problem loading the advert image")
                        listeners.forEach {
                            it.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
                        }
                        return true
                    }

                    override fun onResourceReady(drawable: Drawable): Boolean {
                        this@BannerAdView.imageView?.setImageDrawable(
                            drawable
                        )
                        this@BannerAdView.onAdvertLoaded()
                        return true
                    }
                })
        }
        this.imageView = inflatedImageView
        // Clicks are only handled once an advert has been rendered.
        setOnClickListener(this)
    }

    private fun onAdvertLoaded() {
        val advert = this.advert ?: return
        AdProviderAIM.recordAdvertLoaded(ad = advert)
        listeners.forEach {
            it.onAdEvent(AdEvent(AdEvent.AdEventType.LOADED))
        }
        // The duration is read as seconds: 5 becomes 5000 ms, so the ticker first fires at 5000
        // ms. With no duration the advert is never closed by this view.
        advert.displayDuration?.let { displayDuration ->
            displayDuration.seconds.toMillis().let { millis ->
                // Close the advert once its display duration has elapsed
                val closeTicker = ticker(millis, millis)
                loadJob = closeTicker
                // Main dispatcher, so listeners get CLOSED on the UI thread.
                CoroutineScope(Dispatchers.Main).launch {
                    for (tick in closeTicker) {
                        notifyClosed()
                    }
                }
            }
        }
    }

    // * BannerView

    override fun addListener(listener: AdListener) {
        // Duplicates are ignored, so a listener gets each event once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun reset() {
        // Only drops listeners, so later events reach nobody.
        listeners.clear()
    }

    override fun show() {
        advert?.let {
            // If the provider refuses, FAILED is sent at once and nothing is inflated. If bind was
            // never called, show does nothing.
            if (AdProviderAIM.canShowAdvert(it)) {
                renderAdvert(it)
            } else {
                listeners.forEach { listener ->
                    listener.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
                }
            }
        }
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    // * Bind

    fun bind(advert: Advert, imageLoaderFactory: ImageRequestFactory?) {
        // Only stores values. show must follow for anything to appear.
        this.advert = advert
        this.imageLoaderFactory = imageLoaderFactory
    }

    // * OnClickListener

    override fun onClick(v: View?) {
        advert?.let {
            // Without a mediaUrl a click is ignored and no CLICKED is sent.
            if (it.mediaUrl.isNullOrEmpty()) return
            listeners.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.CLICKED))
            }
            // * Show the advert in the default browser
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(it.mediaUrl))
            context.startActivity(i)
        }
    }

}
