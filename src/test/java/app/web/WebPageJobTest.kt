/*
 * Checks the web screens against the local feed server: the web view model resolves a feature's
 * link and loads it, the web activity loads a URL from its intent, tel: links go to the host's
 * dialer callback, and the detail view model lists a feature's links. Loaded URLs are read from
 * Robolectric's WebView shadow.
 */
package app.web

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.WebDetailFragmentBinding
import app.databinding.WebViewBinding
import app.generated.R
import app.navigation.PageNavigator
import app.theme.ColorCode
import app.theme.ThemeProvider
import app.weblinks.WebLinkListAdapter
import com.renvolia.framework.mvvvm.view.AIMWebView
import com.renvolia.templateapp.view.activity.webview.WebViewActivity
import com.renvolia.templateapp.view.view.WebDetailItemRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM
import com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM
import feedserver.FeedServer
import feedserver.HostActivity
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17: the web screen opens a link in its web view, the web page opens a feature's link in its web view, tel: links go to the dialer, and the web detail page lists the feature's links. */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() = server.close()

    /**
     * startedApp runs before ThemeProvider.getStyle() is read; the layout is inflated with no
     * parent, so it is never attached to the activity, and the model and binding are returned
     * together so a test can drive one and read the other.
     */
    private fun page(): Pair<WebViewFragmentVM, WebViewBinding> {
        startedApp(app, server)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val vm = WebViewFragmentVM().apply { style = ThemeProvider.getStyle(); primaryColor = ColorCode("#FF0000") }
        val binding = DataBindingUtil.inflate<WebViewBinding>(LayoutInflater.from(activity), R.layout.fragment_web_view, null, false)
        binding.setViewModel(vm)
        return vm to binding
    }

    @Test
    fun theFeaturesLinkLoadsInTheWebView() {
        val (vm, binding) = page()
        // The first argument is null and the feature is found by id through PageNavigator; its
        // link resolves to the about page on the local server.
        vm.loadWeb(null, "u105-web", PageNavigator, "About U105")
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()

        val web = binding.root.findViewById<AIMWebView>(R.id.webView)
        // executePendingBindings applies the model to the views and idling runs the posted load,
        // so lastLoadedUrl holds the feature's page URL.
        assertEquals("${server.baseUrl()}/pages/about.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aLinkOpensInTheAppsWebScreen() {
        startedApp(app, server)
        val url = "${server.baseUrl()}/pages/about.html"
        // The activity takes its URL and title from the "url" and "title" extras.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", url).putExtra("title", "About U105")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(screen.findViewById<AIMWebView>(R.id.webView)).lastLoadedUrl)
        // finish() ends the activity here, since no controller is kept for teardown.
        screen.finish()
    }

    @Test
    fun aTelLinkGoesToTheDialerInsteadOfTheWebView() {
        val (vm, _) = page()
        val dialled = mutableListOf<String>()
        // The host records each dial request, so the test can count calls.
        vm.setHost(object : WebViewFragmentVM.WebViewFragmentView {
            override fun showShareText(text: share.ShareSheet) {}
            override fun callNumber(telephone: share.DialerIntent) { dialled += telephone.toString() }
        })
        // true means the web view must not load the URL itself.
        assertTrue(vm.shouldOverrideUrl("tel:0123"))
        assertEquals(false, vm.shouldOverrideUrl("https://example.com"))
        // Only the tel: URL reached callNumber; the https URL returned false and dialled nothing.
        assertEquals(1, dialled.size)
    }

    @Test
    fun theWebDetailPageListsTheFeaturesLinks() {
        startedApp(app, server)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val vm = WebDetailFragmentVM().apply { style = ThemeProvider.getStyle() }
        val binding = DataBindingUtil.inflate<WebDetailFragmentBinding>(LayoutInflater.from(activity), R.layout.fragment_web_detail, null, false)
        binding.bindLifecycleOwner(activity)
        binding.bindViewModel(vm)
        // The binding gets the activity as lifecycle owner before its view model, and loadDetail
        // then fills the bound model.
        vm.loadDetail("u105-web", PageNavigator)
        binding.executePendingBindings()

        val list = binding.root.findViewById<WebDetailItemRecyclerView>(R.id.webLinks)
        // The feature has exactly one link.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("About U105", vm.links.value!![0].title)
        // the binding gave the list its link adapter through the list's own setter: disposing the list
        // releases it (rows made afterwards have no lifecycle owner)
        val shown = list.adapter as WebLinkListAdapter
        list.clearAdapter()
        // A row made after clearAdapter has no lifecycle owner, which shows clearing released the
        // owner the binding gave the adapter.
        assertNull(DataBindingUtil.getBinding<ViewDataBinding>(shown.onCreateViewHolder(list, 0).itemView)!!.lifecycleOwner)
    }
}
