/*
 * Shows an image advert during audio pre-roll playback and reports its life to registered
 * AdListener objects. Calls must come in order: bind supplies the advert, image factory and
 * player, and show then inflates the layout, subscribes to the player and enables clicks. The
 * player's events then drive the rest. PRE_ROLL_STARTED fetches and displays the image, sends
 * LOADED and may start a display-duration ticker. PRE_ROLL_COMPLETE sends CLOSED, and so does the
 * ticker when it fires. reset undoes show: it drops the views, listeners and timer, and
 * unsubscribes from the player.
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
import playback3.AudioEvent
import playback3.PlayerController
import playback3.PlayerEventListener
import resources.R

class PreRollBannerAdView(context: Context) : BannerView(context), View.OnClickListener,
    PlayerEventListener {

    private var advert: Advert? = null
    private var imageView: AIMImageView? = null
    private var imageLoaderFactory: ImageRequestFactory? = null
    internal val listeners =
        CopyOnWriteArrayList<AdListener>()
    private var loadJob: ReceiveChannel<Unit>? = null
    /**
     * Set by bind, subscribed in show, and unsubscribed and cleared in reset.
     */
    private var player: PlayerController? = null

    /**
     * Reached from both the ticker and PRE_ROLL_COMPLETE. Each call sends CLOSED, so each of the
     * two can send its own CLOSED.
     */
    private fun notifyClosed() {
        listeners.forEach {
            it.onAdEvent(AdEvent(AdEvent.AdEventType.CLOSED))
        }
        loadJob?.cancel()
    }

    private fun renderAdvert(advert: Advert) {
        // Does not inflate. It relies on show having inflated the layout already; otherwise
        // findViewById returns null and nothing is fetched.
        if (advert.url.isNullOrEmpty()) return
        val url = advert.url
        val inflatedImageView = findViewById<AIMImageView>(R.id.imFullbackground)
        inflatedImageView?.let { imageView ->
            if (url == null) return@let
            // A null factory means no fetch, so LOADED is never sent and no close timer starts.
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
                        this@PreRollBannerAdView.imageView?.setImageDrawable(
                            drawable
                        )
                        this@PreRollBannerAdView.onAdvertLoaded()
                        return true
                    }
                })
        }
        this.imageView = inflatedImageView
    }

    private fun onAdvertLoaded() {
        val advert = this.advert ?: return
        AdProviderAIM.recordAdvertLoaded(ad = advert)
        listeners.forEach {
            it.onAdEvent(AdEvent(AdEvent.AdEventType.LOADED))
        }
        // Example: a duration of 10 becomes 10000 ms, and the first tick closes the advert then.
        advert.displayDuration?.let { displayDuration ->
            displayDuration.seconds.toMillis().let { millis ->
                // Close the advert once its display duration has elapsed
                val closeTicker = ticker(millis, millis)
                loadJob = closeTicker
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
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun reset() {
        // Removing the inflated layout means a later show inflates a fresh copy rather than a
        // second one beside it.
        removeAllViews()
        listeners.clear()
        loadJob?.cancel()
        // Cleared so that a later notifyClosed has no old timer to cancel.
        loadJob = null
        // Unsubscribes before the reference is dropped, since afterwards it could no longer be
        // removed.
        player?.removePlayerEventListener(this)
        player = null
    }

    override fun show() {
        // An unbound view inflates nothing and never subscribes.
        if (advert == null) return
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(
            R.layout.splash_banner_ad_view,
            this
        )
        // Subscribes after inflating so that PRE_ROLL_STARTED finds the image view. With no
        // player, no event arrives and the image is never rendered.
        player?.addPlayerEventListener(this)
        // Clicks work from show onward, even before the image has loaded.
        setOnClickListener(this)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    // * Bind

    fun bind(advert: Advert, imageLoaderFactory: ImageRequestFactory?, player: PlayerController) {
        this.advert = advert
        this.player = player
        this.imageLoaderFactory = imageLoaderFactory
    }

    // * OnClickListener

    override fun onClick(v: View?) {
        advert?.let {
            if (it.mediaUrl.isNullOrEmpty()) return
            listeners.forEach { listener ->
                listener.onAdEvent(AdEvent(AdEvent.AdEventType.CLICKED))
            }
            // * Show the advert in the default browser
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(it.mediaUrl))
            context.startActivity(i)
        }
    }

    // * PlayerEventListener

    override fun playerEventReceived(evt: AudioEvent) {
        // Only the start and end of the pre-roll matter; all other player events are ignored.
        when (evt.event) {
            // Each start event renders again and starts a new image fetch.
            AudioEvent.EventType.PRE_ROLL_STARTED -> {
                advert?.let {
                    renderAdvert(it)
                }
            }
            // Completion closes the advert whether or not the display-duration timer has fired.
            AudioEvent.EventType.PRE_ROLL_COMPLETE -> notifyClosed()
            else -> {
            }
        }
    }

}
