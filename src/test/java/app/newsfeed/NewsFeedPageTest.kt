/*
 * Drives the news feed and news search pages under Robolectric against a feed server that serves
 * the files of stubs/feeds on a free port. The server starts lazily and is shared by the whole
 * class. Before each test the app is started on it, and after each test the news repository is
 * cleared so one test's articles can't reach the next. Each test idles the main looper under a
 * fifteen-second deadline until the asynchronous fetch has landed. It then binds the page's view
 * model to its layout and checks the rows, and the navigation a tap produces through a recording
 * navigator.
 */
package app.newsfeed

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import app.news.gallery.NewsGalleryItemFragment
import app.news.search.NewsSearchFragment
import app.newsdetail.NewsDetailPagerFragment
import com.renvolia.templateapp.view.activity.news.NewsActivity
import com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM
import com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM
import feedserver.find
import org.robolectric.Robolectric
import app.core.internal.StationManager
import app.databinding.NewsFeedFragmentBinding
import app.databinding.NewsSearchFragmentBinding
import app.generated.R
import app.navigation.PageNavigator
import app.navigation.NewsPageNavigator
import app.navigation.PageNavigator2
import app.newslist.NewsAdapter
import app.shell.TransitionProvider
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.view.view.EmptyStateNewsFeedItemsRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The news feed page lists the articles of its feed (loaded from the local feed server), and
 * tapping an article opens its detail page through the screen's navigator. Job 13: a word searched
 * on the news page opens the news screen's search page on the feature search's matching articles,
 * and a tap opens the article.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedPageTest {

    companion object {
        /**
         * Port 0 lets the server take any free port. Being lazy, it starts on the first test's
         * setup, and that one instance serves every test of the class.
         */
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        /**
         * Runs once after all the tests, so the server outlives each single test. If no test ever
         * touched it, reading the lazy property here would start the server only to close it.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /**
     * Delegates every navigator call to PageNavigator except handlePage, which records the page
     * and its content instead of navigating. This lets a test compare, in order, the pages that
     * were asked for.
     */
    private class Recorder : PageNavigator2 by PageNavigator {
        val opened = mutableListOf<Pair<PageNavigator2.Page, Any?>>()
        override fun <ContentType> handlePage(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, content: ContentType?, transitionPairProvider: TransitionProvider?) {
            opened += page to content
        }
    }

    /**
     * The registry starts in the INITIALIZED state, and only the refresh test moves it to RESUMED.
     * So only there do LiveData observers bound through this owner become active.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /**
     * Starts the app on the server before every test, which is what leaves StartupFeedRepo.startup
     * set for the init calls below.
     */
    @Before
    fun loadStartupFeed() = startedApp(RuntimeEnvironment.getApplication(), server)

    @After
    fun clearNews() = NewsFeedRepo.clearDown()

    @Test
    fun feedPageListsTheFeedsArticlesAndATapOpensTheArticle() {
        // The start registers the station's news feeds; a fetch then fills the feed's articles.
        NewsFeedRepo.init(StartupFeedRepo.startup!!)
        // Stays null until the fetch's callback runs, which is one of the two conditions the loop
        // below waits on.
        var fetched: List<NewsItem>? = null
        StationManager.fetchNewsFeed("u105", "u105-news", "latest") { fetched = it }
        // The loop ends only when the callback has run and the repository's LiveData for the feed
        // holds articles. Idling the main looper runs posted work, and the 20 ms sleep gives
        // network threads time. After fifteen seconds, check throws IllegalStateException with the
        // message.
        val end = System.currentTimeMillis() + 15_000
        while (fetched == null || NewsFeedRepo.getNewsItemsForFeed("latest")?.value.isNullOrEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the news feed" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val navigator = Recorder()
        val vm = NewsFeedFragmentVM()
        vm.style = Styles.Style()
        // The model is loaded with the same feature and feed ids that were fetched above, and with
        // the recording navigator that receives the tap below.
        vm.load("u105-news", "latest", navigator)
        val binding = DataBindingUtil.inflate<NewsFeedFragmentBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fragment_news_feed, null, false)
        binding.setViewModel(vm)
        binding.setLifecycleOwner(owner)
        // Runs the binding expressions now instead of on the next frame, so the views already hold
        // the model's state when they are asserted.
        binding.executePendingBindings()

        val swipe = binding.mSwipeRefresh
        // The list is found by type among the swipe layout's direct children; single throws if
        // there is none or more than one.
        val list = (0 until swipe.childCount).map { swipe.getChildAt(it) }
            .filterIsInstance<EmptyStateNewsFeedItemsRecyclerView>().single()
        assertEquals(View.VISIBLE, list.newsItemRecyclerView!!.visibility)
        val adapter = list.newsItemRecyclerView!!.adapter as NewsAdapter
        // Three rows, one for each article the served feed file gives to the latest feed.
        assertEquals(3, adapter.itemCount)

        // A tap on a row reaches the adapter, which hands the article to the page's listener.
        val article = NewsFeedRepo.getNewsItemsForFeed("latest")!!.value!![1]
        // Calls the adapter's open directly rather than clicking a row view. Exactly one
        // navigation is expected: the detail page, with the second article as its content.
        adapter.openNewsItem(article)
        assertEquals(listOf(PageNavigator2.Page.NEWS_ITEM_DETAIL to article), navigator.opened)
    }

    @Test
    fun aPulledRefreshStopsItsSpinnerOnceTheFeedIsFetchedAgain() {
        NewsFeedRepo.init(StartupFeedRepo.startup!!)
        val vm = NewsFeedFragmentVM()
        vm.style = Styles.Style()
        vm.load("u105-news", "latest", Recorder())
        // The owner is resumed before binding, so the observer of the model's loading state is
        // active and the spinner can follow it.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        val binding = DataBindingUtil.inflate<NewsFeedFragmentBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fragment_news_feed, null, false)
        binding.setViewModel(vm)
        binding.setLifecycleOwner(owner)
        binding.executePendingBindings()

        // The user's pull shows the spinner and fetches the feed again; the fetch's end stops it.
        binding.mSwipeRefresh.isRefreshing = true
        vm.refreshAction!!.onRefresh()
        val end = System.currentTimeMillis() + 15_000
        // Waits until loading is exactly false. Both null (no value yet) and true keep the loop
        // going.
        while (vm.loading.value != false) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the news feed" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Applies the binding update caused by the loading change, which is what clears
        // isRefreshing.
        binding.executePendingBindings()
        assertFalse(binding.mSwipeRefresh.isRefreshing)
    }

    @Test
    fun aSearchedWordListsTheMatchingArticleAndATapOpensIt() {
        // The news page's search opens the news screen as HomeActivity.openNewsFeed asks it to.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java)
            .putExtra("search_query", "bridge").putExtra("feature_id", "u105-news")
            .putExtra("page_ordinal", PageNavigator2.Page.NEWS_SEARCH.ordinal)
        // Not on a window: the article page's pager lays out no pages (Robolectric's screens have no display).
        val screen = Robolectric.buildActivity(NewsActivity::class.java, intent).create().start().postCreate(null).resume().get()
        val page = screen.supportFragmentManager.find(NewsSearchFragment::class.java)!!
        // Follows a fixed path through the layout: the page's second child, then that child's
        // first child, is the results list. Reordering the search layout breaks these casts.
        val list = ((page.requireView() as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as EmptyStateNewsFeedItemsRecyclerView
        val end = System.currentTimeMillis() + 15_000
        // Waits for an adapter that holds at least one row; a missing adapter counts as zero.
        while ((list.newsItemRecyclerView!!.adapter?.itemCount ?: 0) == 0) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the search results" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        DataBindingUtil.getBinding<NewsSearchFragmentBinding>(page.requireView())!!.executePendingBindings()
        assertEquals(View.VISIBLE, list.visibility)
        val adapter = list.newsItemRecyclerView!!.adapter as NewsAdapter
        // One row, because only one served article matches the searched word.
        assertEquals(1, adapter.itemCount)

        // ViewModelProvider scoped to the page returns the fragment's own model, so the article
        // tapped is the very item the list shows.
        val article = ViewModelProvider(page)[NewsSearchFragmentVM::class.java].newsItems.data!!.value!!.single()
        assertEquals("Harbour bridge reopens after repairs", article.theTitle)
        adapter.openNewsItem(article)
        // Idling runs the fragment transaction that shows the detail pager.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = ViewModelProvider(screen.supportFragmentManager.find(NewsDetailPagerFragment::class.java)!!)[NewsDetailPagerFragmentVM::class.java]
        // The pager's model must point its start index at the tapped article within its list.
        assertEquals(article, detail.newsItems!![detail.startIndex!!])

        // A gallery item page on the news screen reports its feed to the screen's news navigator.
        NewsPageNavigator.feed = null
        screen.supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, NewsGalleryItemFragment.newInstance("u105-news", "latest", null, null)).commitNow()
        assertEquals("latest", NewsPageNavigator.feed?.id)
    }
}
