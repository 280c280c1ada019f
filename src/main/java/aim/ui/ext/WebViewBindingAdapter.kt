package aim.ui.ext

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renvolia.framework.mvvvm.view.AIMWebView

/**
 * @param html The html to display in the [AIMWebView]
 */
fun AIMWebView.bindHtml(html: String, callback: WebViewCallback?) {
    // A null callback detaches the callback and skips loading entirely.
    if (callback == null) {
        setCallback(null)
    } else {
        setCallback(callback)
        loadHtml(html)
    }
}

/**
 * @param webUrl The web address to display in the [AIMWebView]
 */
fun AIMWebView.bindUrl(webUrl: String, callback: WebViewCallback?) {
    // A null callback detaches the callback and does not load the url.
    if (callback == null) {
        setCallback(null)
    } else {
        setCallback(callback)
        loadUrl(webUrl)
    }
}

/**
 * The html binding of a plain web view (the news article body, a NestedWebView): page events and
 * link taps go to the callback, as AIMWebView sends them; a null html loads nothing.
 */
object WebViewBindingAdapter {
    @JvmStatic
    fun setHtml(view: WebView, html: String?, callback: WebViewCallback?) {
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                callback?.apply { onPageStarted(url); onBack() }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                callback?.apply { onPageFinished(url); onStop() }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                callback?.shouldOverrideUrlLoading(request.url.toString()) ?: false
        }
        html ?: return
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
