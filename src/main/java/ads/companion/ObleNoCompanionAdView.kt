/*
 * Shows a companion ad in a WebView, driven by metadata events from an audio player. The ad server
 * host, zone and player are stored by init; attachToPlayer then inflates the layout and registers
 * this view with the player. When a matching metadata event arrives, the handler builds a request
 * URL, replaces any current child views with a new WebView, tells listeners the ad loaded and
 * starts a close timer. The timer clears the ad and sends CLOSED only if no newer request has
 * replaced it, using requestTimeMs as the shared marker. Calling release drops every listener and
 * unregisters from the player.
 */
package ads.companion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import adverts.AdEvent
import adverts.AdListener
import adverts.BannerView
import ads.R
import app.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import playback3.AudioEvent
import playback3.PlayerController
import playback3.PlayerEventListener
import java.util.concurrent.CopyOnWriteArrayList

class ObleNoCompanionAdView(context: Context) : BannerView(context),
    PlayerEventListener {
    companion object

    /**
     * A copy-on-write list lets listeners be added or removed while a notify loop is iterating
     * over it.
     */
    private val listeners = CopyOnWriteArrayList<AdListener>()
    private var serverHost: String? = null
    /**
     * Holds the timestamp of the latest ad request, or -1 before the first one; close timers
     * compare against it to tell whether their ad is still the one shown.
     */
    private var requestTimeMs: Long = -1
    private var displayZone: Int = -1
    private var player: PlayerController? = null

    /**
     * The player is registered only if init has already set it; if init has not run, player is
     * null and no metadata events reach this view.
     */
    override fun attachToPlayer() {
        val linflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        linflater.inflate(R.layout.ad_companion_view, this)

        player?.addPlayerEventListener(this)
    }

    override fun addListener(adListener: AdListener) {
        // Duplicates are skipped, so each listener gets each event once.
        if (listeners.contains(adListener)) return
        listeners.add(adListener)
    }

    /**
     * Remove listener for ad events
     */
    override fun removeListener(adListener: AdListener) {
        listeners.remove(adListener)
    }

    fun init(serverHost: String, displayZone: Int, player: PlayerController) {
        LogUtils.logVerbose(this, "init serverUrl: $serverHost, displayZone: $displayZone")

        this.serverHost = serverHost
        this.displayZone = displayZone
        this.player = player
    }

    override fun playerEventReceived(evt: AudioEvent) {
        if (evt.event == AudioEvent.EventType.METADATA) {
            // Get metadata objects
            val evtData = evt.data
            // Only metadata tagged with this id is treated as an ad cue; all other metadata events
            // are ignored.
            if (evtData?.getString("metadata_id") == "ad_companion_metadata_id") {
                val cookie = evt.data?.getBundle("metadata")

                LogUtils.logVerbose(this, "received new ad companion metadata : $cookie")

                val ctx = cookie?.getString("ctx")

                // A missing or empty ctx ends handling before any view is removed, so the previous
                // ad stays on screen.
                if (ctx == null || ctx.isEmpty()) {
                    LogUtils.logFatal(this, "AdsSwizz context is empty, advert request will not be attempted")
                    return
                }

                // A later cue overwrites this value, so the check in any older pending timer fails
                // and that timer leaves the newer ad alone.
                requestTimeMs = System.currentTimeMillis()
                removeAllViews()
                // The cb parameter carries the current time, so two cues produce different request
                // URLs.
                val adUrl =
                    "https://$serverHost/afr?zone_alias=$displayZone&context=$ctx&cb=${System.currentTimeMillis()}"

                LogUtils.logVerbose(this, "Ad companion request url : $adUrl")

                val webView = WebView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // use setting to fit the html to screen
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    // Allow JavaScript
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true

                    // load the ad itself here, open any other link externally
                    webViewClient = object : WebViewClient() {
                        // After each page finishes loading, the script sets max-width 100% on
                        // every element so wide images shrink to fit the view.
                        override fun onPageFinished(webView: WebView, url: String) {
                            super.onPageFinished(webView, url)
                            // resizing for fitting the pictures in the screen
                            webView.loadUrl("javascript:(function(){ var el = document.querySelectorAll('*');\n" +
                                    "for(var i=0; i<el.length; i++){\n" +
                                    "  el[i].style.maxWidth='100%';\n" +
                                    "}})()")
                        }

                        override fun onReceivedError(
                            view: WebView,
                            errorCode: Int,
                            description: String?,
                            failingUrl: String?
                        ) {
                            LogUtils.logDebug(this, "errorCode: $errorCode, description: $description, failingUrl: $failingUrl")
                            notifyError()
                        }

                        override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                            // Only the ad URL itself loads inside the WebView; for any other URL
                            // this returns true and hands it to an ACTION_VIEW intent instead.
                            if (url == adUrl) return false

                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)

                                this@ObleNoCompanionAdView.context.startActivity(intent)
                            } catch (e: Exception) {
                                // If no activity can be started, the error is only logged, and the
                                // navigation is still cancelled by the return below.
                                LogUtils.logException(this@ObleNoCompanionAdView, e)
                            }

                            return true
                        }
                    }

                    //show without background
                    setBackgroundColor(Color.TRANSPARENT)
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    setBackgroundResource(android.R.color.transparent)
                }

                this.addView(webView)
                webView.loadUrl(adUrl)
                // LOADED is sent as soon as the load is issued, before the page finishes, so
                // onReceivedError may later send FAILED for the same ad.
                notifyLoaded()
                // The display time defaults to 10000 ms when the cookie has no duration.
                var closeTimeWebView = 10000L

                // The duration string is read as milliseconds; a value such as "abc" throws, the
                // exception is ignored, and the default stays.
                try {
                    cookie?.getString("duration")?.let {
                        closeTimeWebView = it.toLong()
                    }
                } catch (ex: NumberFormatException) {}

                //create a timer that close the webView
                startCloseTimer(requestTimeMs, closeTimeWebView)
            }
        }
    }

    private fun notifyCleared() {
        LogUtils.logVerbose(this, "onBannerCleared")

        listeners.forEach{ l ->
            l.onAdEvent(AdEvent(AdEvent.AdEventType.CLOSED))
        }
    }

    private fun notifyError() {
        LogUtils.logVerbose(this, "onBannerError")

        listeners.forEach{ l ->
            l.onAdEvent(AdEvent(AdEvent.AdEventType.FAILED))
        }
    }

    private fun notifyLoaded() {
        LogUtils.logVerbose(this, "onBannerLoaded")

        listeners.forEach{ l ->
            l.onAdEvent(AdEvent(AdEvent.AdEventType.LOADED))
        }
    }

    /**
     * For example, with a request at time T and a duration of 5000, a new cue at T+2000 changes
     * requestTimeMs, so this timer does nothing at T+5000 and the newer timer clears the view
     * later.
     */
    private fun startCloseTimer(requestTime: Long, durationMs: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            createTickerFlow(durationMs)
                .onEach {
                    if (requestTime == requestTimeMs) {
                        removeAllViews()
                        notifyCleared()
                    }

                    // Cancels the launched coroutine after the single tick so its job ends.
                    this@launch.cancel()
                }
                .launchIn(this)
        }
    }

    /**
     * Despite the ticker name, the flow waits period milliseconds and emits exactly once.
     */
    private fun createTickerFlow(period: Long) = flow {
        delay(period)
        emit(Unit)
    }

    override fun release() {
        // Once the listeners are cleared, any close timer still pending can remove views but
        // notifies no one.
        listeners.clear()
        player?.removePlayerEventListener(this)
    }
}
