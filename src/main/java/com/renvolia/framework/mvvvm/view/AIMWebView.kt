/*
 * Forwards a WebView's page events to the WebViewCallback stored for that view in a shared static
 * map, and gives the callback a WebViewControllerAdapter when it is set. The client installed at
 * construction looks the callback up on each event, so setCallback may come before or after a
 * load, and events that arrive while no callback is stored are dropped.
 */
package com.renvolia.framework.mvvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import aim.ui.ext.WebViewCallback
import java.util.WeakHashMap

/**
 * Web view that reports its page events to the WebViewCallback set on it, and hands that callback
 * a WebViewController for itself. Callbacks are kept in a registry keyed weakly by view.
 */
open class AIMWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Each start event reports onPageStarted(url) and then onBack(); the finish event
                // below reports onPageFinished(url) and then onStop().
                callbacks[this@AIMWebView]?.apply { onPageStarted(url); onBack() }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                callbacks[this@AIMWebView]?.apply { onPageFinished(url); onStop() }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed main-frame load reaches onReload; failures of subresources are
                // ignored.
                if (request.isForMainFrame) callbacks[this@AIMWebView]?.onReload()
            }

            // Without a callback this returns false, leaving the WebView to load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                callbacks[this@AIMWebView]?.shouldOverrideUrlLoading(request.url.toString()) ?: false
        }
    }

    /**
     * A non-null callback receives this view's controller at once; null detaches the callback.
     */
    fun setCallback(callback: WebViewCallback?) {
        if (callback == null) {
            callbacks.remove(this)
        } else {
            callbacks[this] = callback
            callback.setController(WebViewControllerAdapter(this))
        }
    }

    fun loadHtml(html: String) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    companion object {
        private val callbacks = WeakHashMap<AIMWebView, WebViewCallback>()

        fun clearCallbacksFor(webView: AIMWebView) {
            callbacks.remove(webView)
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun setupWebViewFor(webView: AIMWebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
        }
    }
}
