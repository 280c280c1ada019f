/*
 * Serves stub feeds from a local FeedServer, starts the app on it, opens the TV web-view activity
 * with a URL extra and checks that its AIMWebView loaded that URL.
 */
package com.renvolia.framework.tv

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.renvolia.framework.mvvvm.view.AIMWebView
import com.renvolia.framework.tv.view.activity.webview.AIMTVWebViewActivity
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 34: the TV web page opens the link it is started with (as the privacy page starts it). */
@RunWith(RobolectricTestRunner::class)
class TvWebViewActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port; baseUrl reports the one picked.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))

    /**
     * Shuts the server down after each test.
     */
    @After
    fun tearDown() = server.close()

    /**
     * Depth-first search that returns the first AIMWebView in child order, or null when the tree
     * has none.
     */
    private fun webView(view: View): AIMWebView? = when (view) {
        is AIMWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theTvWebPageLoadsItsLink() {
        // Starts the app against this server before the activity is built.
        startedApp(app, server)
        val url = "${server.baseUrl()}/pages/about.html"
        val intent = Intent(app, AIMTVWebViewActivity::class.java).putExtra(AIMTVWebViewActivity.WEB_URL, url)
        // setup runs create, start and resume.
        val activity = Robolectric.buildActivity(AIMTVWebViewActivity::class.java, intent).setup().get()
        // Lets work posted on the main looper run, such as the page load.
        shadowOf(Looper.getMainLooper()).idle()

        // The bang throws if no AIMWebView is on the screen.
        assertEquals(url, shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
    }
}
