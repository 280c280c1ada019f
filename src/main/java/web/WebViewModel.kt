package web

import androidx.lifecycle.MutableLiveData
import app.livedata.BaseViewModel
import aim.ui.ext.WebViewCallback
import aim.ui.ext.WebViewController

/**
 * ViewModel for managing web view state, including url content, error state, and loading state.
 */
class WebViewModel : BaseViewModel() {

    /**
     * Callback interface for observing web view events such as load start, failure, and call back invoked.
     */
    interface WebCallback {
        /**
         * Invoked once the url load is started.
         */
        fun onLoadStarted() {}

        /**
         * Invoked when the page load encounters an error.
         */
        fun onLoadFailed() {}

        /**
         * Invoked when the error state is cleared.
         */
        fun onErrorCleared() {}

        /**
         * Invoked when the url is about to be loaded.
         */
        fun shouldOverrideUrl(url: String?): Boolean = false

        /**
         * Invoked once the appropriate view controls have been setup.
         */
        fun onControlsReady(controls: WebViewController) {}
    }

    /**
     * html and url are held separately, so loading one leaves the other's last value in place.
     */
    private val htmlData = MutableLiveData<String>()
    private val urlData = MutableLiveData<String>()

    val errorVisible = MutableLiveData<Boolean>()
    val loadingVisible = MutableLiveData<Boolean>()

    val html: MutableLiveData<String> get() = htmlData
    val webUrl: MutableLiveData<String> get() = urlData

    /**
     * The active implementation that was received by this vm instance.
     */
    private var callback: WebCallback? = null

    /**
     * Controller instance for interacting with the view/component layer.
     */
    var controls: WebViewController? = null

    /**
     * Listener that forwards web view events to the live data states and the active callback.
     */
    val listener = object : WebViewCallback {
        override fun onPageStarted(url: String?) {
            // Do nothing
        }

        override fun onPageFinished(url: String?) {
            loadingVisible.setValue(false)
        }

        // The controller is stored before init, and onControlsReady reaches only a callback that
        // was already set by loadHtml or loadUrl.
        override fun setController(controller: WebViewController) {
            controls = controller
            controls?.apply {
                init()
                callback?.onControlsReady(this)
            }
        }

        override fun onBack() {
            loadingVisible.setValue(true)
            callback?.onLoadStarted()
        }

        override fun onReload() {
            loadingVisible.setValue(false)
            errorVisible.setValue(true)
            callback?.onLoadFailed()
        }

        override fun onStop() {
            errorVisible.setValue(false)
            callback?.onErrorCleared()
        }

        // A registered callback decides alone, and the comparison with the loaded url is then
        // skipped.
        override fun shouldOverrideUrlLoading(url: String?): Boolean {
            // Without a callback, any url other than the loaded one is overridden
            return callback?.shouldOverrideUrl(url) ?: (url != webUrl.getValue())
        }
    }

    /**
     * Both flags are cleared on every load, and the callback is replaced rather than added to, so
     * passing null removes the previous one.
     */
    private fun resetState(
        callback: WebCallback?
    ) {
        loadingVisible.setValue(false)
        errorVisible.setValue(false)

        this.callback = callback
    }

    fun navigateBack() {
        controls?.goBack()
    }

    fun reload() {
        controls?.reload()
    }

    fun stopLoading() {
        controls?.stopLoading()
    }

    /**
     * Only html is set here, and webUrl keeps its earlier value, which the override check still
     * compares against.
     */
    fun loadHtml(html: String, callback: WebCallback?) {
        htmlData.setValue(html)
        resetState(callback)
    }

    fun loadUrl(webUrl: String, callback: WebCallback?) {
        urlData.setValue(webUrl)
        resetState(callback)
    }
}
