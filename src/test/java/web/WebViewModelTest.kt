/*
 * Checks WebViewModel against a fake WebViewController that logs every call as a string. The tests
 * drive the view model both through its own methods and through vm.listener, the object the web
 * view reports to, then read loadingVisible and errorVisible. Per these tests, listener.onBack
 * shows loading, onReload hides it and shows the error, and onStop hides it again.
 */
package web

import aim.ui.ext.WebViewController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web page's view model drives the web view through the controller the view hands it. */
@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {

    /**
     * One log for the whole test instance. JUnit makes a new instance for each test, so it starts
     * empty every time.
     */
    private val calls = mutableListOf<String>()

    private val controller = object : WebViewController {
        override fun reload() { calls += "reload" }
        override fun stopLoading() { calls += "stopLoading" }
        override fun clearCache() { calls += "clearCache" }
        override fun goBack() { calls += "goBack" }
        override fun init() { calls += "init" }
        // Logs the URL with the call, so a test can tell which page was loaded.
        override fun loadUrl(url: String) { calls += "loadUrl $url" }
    }

    @Test
    fun controlsReachTheMatchingControllerCalls() {
        val vm = WebViewModel()
        // setController alone is expected to call init, which is why "init" heads the list without
        // the test calling it.
        vm.listener.setController(controller)
        vm.reload()
        vm.stopLoading()
        // navigateBack is expected to reach the controller's goBack.
        vm.navigateBack()
        assertEquals(listOf("init", "reload", "stopLoading", "goBack"), calls)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndHidesLoading() {
        val vm = WebViewModel()
        vm.listener.onBack()
        assertEquals(true, vm.loadingVisible.value)
        vm.listener.onReload()
        assertEquals(false, vm.loadingVisible.value)
        assertEquals(true, vm.errorVisible.value)
    }

    @Test
    fun aLoadedPageHidesLoading() {
        val vm = WebViewModel()
        var started = 0
        // Only onLoadStarted is overridden, so WebCallback's other members must have default
        // bodies.
        vm.loadUrl("https://a.example/", object : WebViewModel.WebCallback {
            override fun onLoadStarted() { started++ }
        })
        // The web view sends each page start and finish as a pair, as AIMWebView does.
        vm.listener.onPageStarted("https://a.example/")
        vm.listener.onBack()
        assertEquals(true, vm.loadingVisible.value)
        vm.listener.onPageFinished("https://a.example/")
        vm.listener.onStop()
        assertEquals(false, vm.loadingVisible.value)
        // onLoadStarted ran once, although both onPageStarted and onBack came in.
        assertEquals(1, started)
    }

    @Test
    fun withoutACallbackOnlyOtherUrlsAreOverridden() {
        val vm = WebViewModel()
        vm.loadUrl("https://a.example/", null)
        // The URL the view model loaded is left to the web view (false). Any other URL is
        // overridden (true).
        assertEquals(false, vm.listener.shouldOverrideUrlLoading("https://a.example/"))
        assertEquals(true, vm.listener.shouldOverrideUrlLoading("https://b.example/"))
    }
}
