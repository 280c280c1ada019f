/*
 * Callbacks from an AIMWebView to its owner, which also receives the view's controller through
 * setController.
 */
package aim.ui.ext

/**
 * Events of an AIMWebView: onBack when a page starts loading, onStop when it has loaded, onReload
 * when it failed to load.
 */
interface WebViewCallback {
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun setController(controller: WebViewController)
    fun onBack()
    fun onReload()
    fun onStop()
    fun shouldOverrideUrlLoading(url: String?): Boolean
}
