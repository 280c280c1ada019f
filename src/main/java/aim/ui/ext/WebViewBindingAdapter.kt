package aim.ui.ext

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
