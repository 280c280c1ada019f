/*
 * Tests the on-demand channels view model and page. During an on-demand search, a tapped channel
 * opens under the feature it was found in. On a served feed, the page's rows open their channel
 * through the host's navigator until its adapter is released. A dynamic proxy acts as the
 * navigator and records the arguments of every showPageFor call. tearDown resets the search
 * repository's shared state so that a search set in one test doesn't leak into another.
 */
package app.ondemand.channels

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ChannelListItemBinding
import app.feed.NetworkFeed
import app.feed2.FeedConfig
import app.navigation.PageNavigator2
import app.search.SearchRepo
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.consent.view.activity.privacypolicy.BasePrivacyPolicyActivity
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.ODChannelsRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The channel list (job 9): the channels page lists the feature's served channels in its theme's rows and a tapped
 * row opens that channel; while searching on demand, a tapped channel opens under the feature it was found in.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandChannelsFragmentVMTest {

    private val calls = mutableListOf<List<Any?>>()
    /**
     * Every proxied call returns null. The arguments of showPageFor are appended as a list, so
     * calls.last() is always the latest navigation.
     */
    private val navigator = Proxy.newProxyInstance(PageNavigator2::class.java.classLoader, arrayOf(PageNavigator2::class.java)) { _, method, args ->
        if (method.name == "showPageFor") calls += args!!.toList()
        null
    } as PageNavigator2

    /**
     * A minimal activity that hands the page a navigator through OnDemandChannelsHost. pages is
     * only assigned after setup, so it is null while the activity itself is being created.
     */
    class Host : BasePrivacyPolicyActivity(), OnDemandChannelsHost {
        var pages: PageNavigator2? = null
        override fun isCoreMissing() = false
        override fun getNavigator() = pages
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            // The container gets id 1, which is the id the page is added to below.
            setContentView(FrameLayout(this).apply { id = 1 })
        }
    }

    @After
    fun tearDown() {
        SearchRepo.getFeedsLiveData().value = null
        SearchRepo.currentCategory = null
    }

    @Test
    fun searchResultChannelOpensUnderItsOwnFeature() {
        val feature = Startup.Station.Feature().apply { id = "podcasts" }
        val feed = Startup.Station.Feed().apply { id = "f1" }
        // The search results hold one pair of an index and an ODFeed whose feature is podcasts and
        // whose feed is f1. With the category set to ON_DEMAND, the model reads its feeds from
        // these results.
        SearchRepo.getFeedsLiveData().value = listOf(0 to ODFeed(Startup.Station(), feature, feed, FeedConfig(provider = NetworkFeed())))
        SearchRepo.currentCategory = SearchRepo.SearchCategory.ON_DEMAND

        val vm = OnDemandChannelsFragmentVM()
        // With a null featureId, no feature is given up front, so the feature that opens must come
        // from the search result.
        vm.initialize(featureId = null, navigator = navigator)
        // A separate Feed object that shares the id f1. The assertion expects the searched
        // feature, paired with this tapped object.
        val tapped = Startup.Station.Feed().apply { id = "f1" }
        vm.channelListener.onChannelClick(tapped)

        assertEquals(listOf(feed), vm.feeds.value)
        assertEquals(listOf(PageNavigator2.Page.ON_DEMAND, feature, tapped), calls.last())
    }

    @Test
    fun channelsPageListsTheServedChannelsAndATapOpensOne() {
        // This test runs its own server and closes it in finally, so a failed assertion still
        // frees the port.
        val server = FeedServer.start(0, File("stubs/feeds"))
        try {
            startedApp(RuntimeEnvironment.getApplication(), server)
            val host = Robolectric.buildActivity(Host::class.java).setup().get().apply { pages = navigator }
            val page = OnDemandChannelsFragment.newInstance("u105-ondemand")
            host.supportFragmentManager.beginTransaction().add(1, page).commitNow()
            // Idling runs the work the page posted, so its rows are bound before they are read.
            shadowOf(Looper.getMainLooper()).idle()

            val list = (page.requireView() as ViewGroup).getChildAt(0) as ODChannelsRecyclerView
            // The list's first child is taken as the first row, and its binding gives access to
            // the name text and the clickable root.
            val row = DataBindingUtil.getBinding<ChannelListItemBinding>(list.getChildAt(0))!!
            assertEquals(1, list.adapter!!.itemCount)
            assertEquals("The U105 Breakfast Show", row.nameText.text.toString())
            row.root.performClick()
            val (opened, feature, feed) = calls.last()
            assertEquals(PageNavigator2.Page.ON_DEMAND, opened)
            assertEquals("u105-ondemand" to "breakfast", (feature as Startup.Station.Feature).id to (feed as Startup.Station.Feed).id)
            // Released, as the page's dispose does, the old adapter's rows open nothing.
            list.releaseAdapter()
            // Cleared so that the count below reflects only what the click after the release
            // produced.
            calls.clear()
            row.root.performClick()
            assertEquals(0, calls.size)
        } finally {
            server.close()
        }
    }
}
