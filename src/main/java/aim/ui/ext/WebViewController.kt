/*
 * Commands the owner sends back to the web view, the counterpart of WebViewCallback.
 */
package aim.ui.ext

/**
 * What a web view's owner may ask of it once the view hands it over through WebViewCallback.setController.
 */
interface WebViewController {
    fun reload()
    fun stopLoading()
    fun clearCache()
    fun goBack()
    fun init()
    fun loadUrl(url: String)
}
