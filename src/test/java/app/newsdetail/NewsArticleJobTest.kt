package app.newsdetail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.internal.StationManager
import app.databinding.NewsDetailBinding
import app.generated.ActionIcon
import app.generated.R
import app.navigation.PageNavigator2
import app.news.gallery.NewsGalleryItemFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.view.activity.news.NewsActivity
import com.renvolia.templateapp.view.activity.webview.WebViewActivity
import com.renvolia.framework.youtube.AIMYouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import obravia.ActionBottomSheetFragment
import com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowDialog

/**
 * Job 12: a tapped gallery article opens on the news screen's detail page, which shows its title
 * and pages its pictures, and its toolbar button shows its banner, whose Share shares its link; an
 * article opened in the article screen shares its title and link with the app picked in the share
 * sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewsArticleJobTest.ShareTargets::class])
class NewsArticleJobTest {

    /** Robolectric answers the share sheet's query for share targets with null; a device lists them. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class ShareTargets : ShadowApplicationPackageManager() {
        @Implementation
        override fun queryIntentActivityOptions(caller: ComponentName?, specifics: Array<Intent>?, intent: Intent, flags: Int): List<ResolveInfo> =
            queryIntentActivities(intent, flags)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        // the weather article carries a gallery of two pictures
        val rss = File(dir, "news/latest.rss")
        rss.writeText(rss.readText().replaceFirst("<guid>news-2</guid>", "<guid>news-2</guid><media:group>" +
            "<media:content url=\"{{base}}/images/news.png\" medium=\"image\"/><media:content url=\"{{base}}/images/show.png\" medium=\"image\"/></media:group>"))
        // and the bus article is a YouTube video
        rss.writeText(rss.readText().replaceFirst("<enclosure url=\"{{base}}/streams/tone.wav\" type=\"audio/wav\"",
            "<enclosure url=\"https://www.youtube.com/watch?v=bus-routes\" type=\"video/youtube\""))
    }
    private val server = FeedServer.start(0, feeds)

    private var screen: ActivityController<*>? = null

    /** A chat app that takes shared text, as the share sheet lists it. */
    private fun installChatApp(): ComponentName {
        val chat = ComponentName("com.example.chat", "com.example.chat.Share")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = chat.packageName; applicationInfo = ApplicationInfo().apply { packageName = chat.packageName } })
            addActivityIfNotPresent(chat)
            addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
        return chat
    }

    @After
    fun tearDown() {
        // the screen's pages observe the app-wide feeds: the next test's feed loads must not reach them
        screen?.destroy()
        System.clearProperty("robolectric.createActivityContexts")
        NewsFeedRepo.clearDown()
        server.close()
    }

    @Test
    fun aGalleryArticleOpensOnItsDetailPageWithItsPictures() {
        startedApp(app, server)
        NewsFeedRepo.init(StartupFeedRepo.startup!!)
        var fetched: List<NewsItem>? = null
        StationManager.fetchNewsFeed("u105", "u105-news", "latest") { fetched = it }
        idleUntil("the news feed") { fetched != null && !NewsFeedRepo.getNewsItemsForFeed("latest")?.value.isNullOrEmpty() }
        val index = NewsFeedRepo.getNewsItemsForFeed("latest")!!.value!!.indexOfFirst { it.title!!.startsWith("Weekend weather") }

        // the article page reads the screen's display, which Robolectric gives only activity contexts
        System.setProperty("robolectric.createActivityContexts", "true")
        // the news screen as HomeActivity.openNewsItem opens it for the tapped article
        val intent = Intent(app, NewsActivity::class.java).putExtra("feature_id", "u105-news").putExtra("feed_id", "latest")
            .putExtra("page_ordinal", PageNavigator2.Page.NEWS_ITEM_DETAIL.ordinal).putExtra("pager_start_idx", index)
        val screen = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().also { this.screen = it }.get()
        idleUntil("the article's pictures") { screen.supportFragmentManager.find(NewsGalleryItemFragment::class.java) != null }

        val page = screen.supportFragmentManager.find(NewsGalleryItemFragment::class.java)!!.requireParentFragment()
        assertEquals("Weekend weather: sun and light winds", DataBindingUtil.getBinding<NewsDetailBinding>(page.requireView())!!.titleView.text.toString())
        val pictures = page.childFragmentManager.fragments.filterIsInstance<NewsGalleryItemFragment>()
            .map { ViewModelProvider(it)[NewsGalleryItemFragmentVM::class.java].mediaItem!!.mediaUrl() }
        assertEquals("${server.baseUrl()}/images/news.png", pictures.first())

        // the toolbar button shows the article's banner; its Share sends the article's link to the app picked in the share sheet
        installChatApp()
        DataBindingUtil.getBinding<NewsDetailBinding>(page.requireView())!!.backButton.performClick()
        idleUntil { true }
        val options = ViewModelProvider(screen.supportFragmentManager.find(ActionBottomSheetFragment::class.java)!!)[ActionBottomSheetFragmentVM::class.java]
        assertEquals("Weekend weather: sun and light winds", options.metadata!!.title)
        options.onActionClick(options.actions!!.first { it.iconRes == ActionIcon.share })
        idleUntil { true }
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).performClick()
        val text = shadowOf(app).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith(" ${server.baseUrl()}/news/weather.html"))
    }

    @Test
    fun aVideoArticlePausesWhenTheUserLeavesAndIsLeftAloneOnReturn() {
        startedApp(app, server)
        NewsFeedRepo.init(StartupFeedRepo.startup!!)
        var fetched: List<NewsItem>? = null
        StationManager.fetchNewsFeed("u105", "u105-news", "latest") { fetched = it }
        idleUntil("the news feed") { fetched != null && !NewsFeedRepo.getNewsItemsForFeed("latest")?.value.isNullOrEmpty() }
        val index = NewsFeedRepo.getNewsItemsForFeed("latest")!!.value!!.indexOfFirst { it.title!!.startsWith("Listen: the mayor") }
        System.setProperty("robolectric.createActivityContexts", "true")
        val intent = Intent(app, NewsActivity::class.java).putExtra("feature_id", "u105-news").putExtra("feed_id", "latest")
            .putExtra("page_ordinal", PageNavigator2.Page.NEWS_ITEM_DETAIL.ordinal).putExtra("pager_start_idx", index)
        val controller = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().also { this.screen = it }
        val pager = { controller.get().supportFragmentManager.find(NewsDetailPagerFragment::class.java) }
        idleUntil("the article's page") { pager()?.childFragmentManager?.findFragmentByTag("f$index")?.view != null }

        // the YouTube player reports ready (its web page loads the video) and the user plays it
        val calls = mutableListOf<String>()
        val player = Proxy.newProxyInstance(YouTubePlayer::class.java.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, _ ->
            calls += method.name; if (method.returnType == Boolean::class.javaPrimitiveType) false else null } as YouTubePlayer
        val page = pager()!!.childFragmentManager.findFragmentByTag("f$index")!!
        page.requireView().findViewById<AIMYouTubePlayerView>(R.id.youTubePlayer).youTubePlayerListener.onReady(player)
        assertTrue(calls.toString(), "cueVideo" in calls)

        // the user leaves the screen: the video pauses; back on it, it is not paused again
        calls.clear()
        controller.pause()
        assertEquals(listOf("pause"), calls)
        calls.clear()
        controller.resume()
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun theArticleScreenSharesTheArticlesTitleAndLink() {
        startedApp(app, server)
        val chat = installChatApp()
        // the article screen as HomeActivity.openFavourites opens it for an article of a feature without the native view
        val url = "${server.baseUrl()}/news/bridge.html"
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", url).putExtra("title", "Harbour bridge reopens")
            .putExtra("type", WebViewActivity.ContentType.NEWS_ARTICLE.ordinal)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { this.screen = it }.get()
        idleUntil { true }

        screen.findViewById<View>(R.id.shareButton).performClick()
        idleUntil { true }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val apps = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        apps.getChildAt(0).performClick()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(chat.packageName, sent.`package`)
        assertEquals("Harbour bridge reopens $url", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
