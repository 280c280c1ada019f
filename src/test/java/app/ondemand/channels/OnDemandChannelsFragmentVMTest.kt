package app.ondemand.channels

import app.feed.NetworkFeed
import app.feed2.FeedConfig
import app.navigation.PageNavigator2
import app.search.SearchRepo
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The channel list while searching on demand: it lists the found feeds, and a tapped channel opens under the feature it was found in. */
@RunWith(RobolectricTestRunner::class)
class OnDemandChannelsFragmentVMTest {

    private val calls = mutableListOf<List<Any?>>()
    private val navigator = Proxy.newProxyInstance(PageNavigator2::class.java.classLoader, arrayOf(PageNavigator2::class.java)) { _, method, args ->
        if (method.name == "showPageFor") calls += args!!.toList()
        null
    } as PageNavigator2

    @After
    fun tearDown() {
        SearchRepo.getFeedsLiveData().value = null
        SearchRepo.currentCategory = null
    }

    @Test
    fun searchResultChannelOpensUnderItsOwnFeature() {
        val feature = Startup.Station.Feature().apply { id = "podcasts" }
        val feed = Startup.Station.Feed().apply { id = "f1" }
        SearchRepo.getFeedsLiveData().value = listOf(0 to ODFeed(Startup.Station(), feature, feed, FeedConfig(provider = NetworkFeed())))
        SearchRepo.currentCategory = SearchRepo.SearchCategory.ON_DEMAND

        val vm = OnDemandChannelsFragmentVM()
        vm.initialize(featureId = null, navigator = navigator)
        val tapped = Startup.Station.Feed().apply { id = "f1" }
        vm.channelListener.onChannelClick(tapped)

        assertEquals(listOf(feed), vm.feeds.value)
        assertEquals(listOf(PageNavigator2.Page.ON_DEMAND, feature, tapped), calls.last())
    }
}
