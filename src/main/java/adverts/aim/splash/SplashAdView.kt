/*
 * A splash advert view, set up by setAdvert and started by loadAdvert, which first asks
 * AdProviderAIM whether the advert may be shown and then inflates an image or a video layout into
 * itself. When the image is fetched or the video is prepared, onAdvertLoaded records the load,
 * sends LOADED and may start a ticker whose first tick calls close. Registered AdListeners receive
 * FAILED, LOADED, CLICKED and CLOSED events. A tap on the action button closes the advert through
 * SplashClickListener, a tap elsewhere opens mediaUrl, and release removes every callback and
 * child view.
 */
package adverts.aim.splash

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import app.ads.Advert
import adverts.AdEvent
import adverts.AdListener
import adverts.BannerView
import app.datetime.seconds
import app.datetime.toMillis
import app.imageloader.ImageLoadListener
import app.imageloader.ImageRequestFactory
import app.log.logException
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimButton
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import resources.ids.IdGroupOne
import resources.ids.IdGroupTwo

internal class SplashAdView(context: Context) : BannerView(context), View.OnClickListener {

    private var advert: Advert? = null
    /**
     * Ticker channel behind the timed close; cancelling it ends the for-loop in the coroutine
     * started by onAdvertLoaded.
     */
    private var loadJob: ReceiveChannel<Unit>? = null

    private var imageView: AIMImageView? = null
    private var imageLoaderFactory: ImageRequestFactory? = null

    private var videoView: VideoView? = null
    /**
     * Set only from the video's prepared callback, so for image adverts it stays null and the stop
     * and release calls are skipped.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var actionButton: AimButton? = null
    private var clickListener: SplashClickListener? = null

    /**
     * Makes close run once per showing; showAdvert sets it back to false.
     */
    private var closed: Boolean = false

    /**
     * forEach runs over a snapshot of a CopyOnWriteArrayList, so a listener can add or remove
     * listeners while an event is being delivered.
     */
    internal val listeners: MutableList<AdListener> = CopyOnWriteArrayList()

    override fun addListener(listener: AdListener) {
        // Duplicates are ignored, so each listener gets each event once.
        if(listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    /**
     * Does nothing until setAdvert has supplied an advert.
     */
    override fun loadAdvert() {
        advert?.let {
            if (AdProviderAIM.canShowAdvert(it)) {
                showAdvert(it)
            } else {
                listeners.forEach { listener -> listener.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED)) }
            }
        }
    }

    fun close() {
        // A later call, such as a button tap after the timer has fired, returns here without
        // sending CLOSED again.
        if (closed) return
        listeners.forEach { listener -> listener.onAdEvent(AdEvent(AdEvent.AdEventType.CLOSED)) }
        loadJob?.cancel()
        mediaPlayer?.stop()
        closed = true
    }

    /**
     * Clears the callbacks that reach back into this view before stopping the player and removing
     * the children.
     */
    override fun release() {
        loadJob?.cancel()
        videoView?.setOnCompletionListener(null)
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        // MediaPlayer.stop throws IllegalStateException in some player states, so a failure here
        // is logged and does not abort the rest of the teardown.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
            logException(e)
        }
        actionButton?.setOnClickListener(null)
        // Drops SplashClickListener's reference, so a tap after release cannot reach close.
        clickListener?.detach()
        setOnClickListener(null)
        removeAllViews()
    }

    /**
     * With a null factory no image is fetched for an advert that has a url.
     */
    fun setAdvert(advert: Advert, factory: ImageRequestFactory?) {
        this.advert = advert
        this.imageLoaderFactory = factory
    }

    internal fun setMediaPlayer(mp: MediaPlayer) {
        mediaPlayer = mp
    }

    /**
     * The layout depends on which URL is set: a non-empty url gives the image layout, otherwise a
     * non-empty trackingUrl gives the video layout. With neither set, nothing is inflated, but the
     * body click listener is still attached.
     */
    private fun showAdvert(advert: Advert) {
        val url = advert.url
        if (!url.isNullOrEmpty()) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing this as the root attaches the inflated layout as children of this view.
            inflater.inflate(IdGroupTwo.secondId, this)
            actionButton = findViewById(IdGroupOne.firstId)
            val foundImageView: AIMImageView? = findViewById(IdGroupOne.secondId)
            foundImageView?.let { view ->
                imageLoaderFactory?.newInstance()?.thumbnail(url)?.fetch(view.context, object: ImageLoadListener {
                    override fun onResourceReady(drawable: Drawable): Boolean {
                        imageView?.setImageDrawable(drawable)
                        onAdvertLoaded()
                        return true
                    }

                    override fun onException(e: Exception): Boolean {
                        logException(e, "There was a problem loading the advert image")
                        listeners.forEach { listener -> listener.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED)) }
                        return true
                    }

                })
                // Reopens the view, so close works again after an earlier showing was closed.
                closed = false
            }
            imageView = foundImageView
        } else if (!advert.trackingUrl.isNullOrEmpty()) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(IdGroupTwo.thirdId, this)
            actionButton = findViewById(IdGroupOne.firstId)
            videoView = findViewById(IdGroupOne.thirdId)
            // No completion handler, so the advert stays on screen after playback until the timer
            // fires or the button is tapped.
            videoView?.setOnCompletionListener(null)
            // The prepared video starts and counts as loaded, as the image does once fetched; a
            // video that cannot play fails, so the screen goes on.
            videoView?.setOnPreparedListener { mp ->
                setMediaPlayer(mp)
                mp.start()
                onAdvertLoaded()
            }
            videoView?.setOnErrorListener { _, _, _ ->
                listeners.forEach { listener -> listener.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED)) }
                true
            }
            // The trackingUrl is used as the video source.
            videoView?.setVideoPath(advert.trackingUrl)
            closed = false
        }
        actionButton?.let {
            // Detaches the previous listener, so a repeated showAdvert leaves no stale listener
            // able to call close.
            clickListener?.detach()
            clickListener = SplashClickListener(this)
            it.setOnClickListener(clickListener)
        }
        // Taps on the body go to onClick and open mediaUrl, while the action button's own listener
        // closes the view.
        setOnClickListener(this)
    }

    /**
     * Records the load, then schedules close() only if displayDuration is set (in seconds).
     */
    fun onAdvertLoaded() {
        // Without an advert, no load is recorded and no event is sent.
        advert?.let {
            AdProviderAIM.recordAdvertLoaded(it)
            listeners.forEach { listener -> listener.onAdEvent(AdEvent(AdEvent.AdEventType.LOADED)) }
            val displayDuration = it.displayDuration
            if (displayDuration != null) {
                // For example, a displayDuration of 5 becomes 5000 ms; the ticker first fires
                // after 5000 ms, and close cancels the channel on that first tick, which ends the
                // loop.
                displayDuration.seconds.let { duration ->
                    val delayMillis = duration.toMillis()
                    val tickerChannel = ticker(delayMillis, delayMillis)
                    loadJob = tickerChannel
                    // Runs on the main dispatcher because close notifies listeners and stops the
                    // media player.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Close the advert once its display time has passed
                        for (tick in tickerChannel) {
                            close()
                        }
                    }
                }
            }
        }
    }

    /**
     * A tap with an empty or null mediaUrl does nothing and sends no CLICKED.
     */
    override fun onClick(v: View?) {
        advert?.let {
            val mediaUrl = it.mediaUrl
            if (!mediaUrl.isNullOrEmpty()) {
                listeners.forEach { listener -> listener.onAdEvent(AdEvent(AdEvent.AdEventType.CLICKED)) }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mediaUrl))
                context.startActivity(intent)
            }
        }
    }

}
