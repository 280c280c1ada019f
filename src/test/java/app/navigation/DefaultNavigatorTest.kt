package app.navigation

import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.FeatureType.*
import fragmentbase.FragmentHost
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home navigator's rules: each menu feature opens its own page, an on-demand feature opens its only feed or its channel list; listeners hear each page once. */
@RunWith(RobolectricTestRunner::class)
class DefaultNavigatorTest {

    private val calls = mutableListOf<String>()
    private val view = Proxy.newProxyInstance(PageView::class.java.classLoader, arrayOf(PageView::class.java, FragmentHost::class.java)) { _, method, args ->
        calls += method.name + (args?.toList() ?: emptyList<Any?>())
        null
    } as PageView

    private fun feed(id: String) = Startup.Station.Feed().apply { this.id = id }

    @Test
    fun onDemandFeatureOpensItsOnlyFeedOrItsChannelList() {
        DefaultNavigator.init(view, PageNavigator2.Page.HOME)
        val podcasts = Startup.Station.Feature().apply {
            id = "od"
            type = Startup.FeatureType.ON_DEMAND
            feeds = listOf(feed("f1"))
        }
        DefaultNavigator.handlePage<Any>(PageNavigator2.Page.ON_DEMAND_CHANNELS, podcasts)
        podcasts.feeds = listOf(feed("f1"), feed("f2"))
        DefaultNavigator.handlePage<Any>(PageNavigator2.Page.ON_DEMAND_CHANNELS, podcasts)
        assertEquals(listOf("openOnDemandFeed[od, f1]", "openOnDemandChannel[od]"), calls)
    }

    @Test
    fun eachMenuFeatureOpensItsOwnPage() {
        DefaultNavigator.init(view, PageNavigator2.Page.HOME)
        listOf(TRACK, STATIONS, SCHEDULE, FAVOURITES, RECORD_AUDIO, SLEEP_TIMER, FREQUENCIES, SOCIAL, SEARCH, ALARM, OTHER_APPS, HOME2).forEach {
            DefaultNavigator.handlePage<Any>(PageNavigator2.Page.HOME, Startup.Station.Feature().apply { type = it })
        }
        assertEquals(listOf("showTracks", "showStations", "showSchedule", "showEvmeTra", "showRecordMessage", "showSleepTimer",
            "showFrequencies", "showSocial", "showSearch", "showSleepSettings", "showOtherApps", "goBackToHome2").map { "$it[]" }, calls)
    }

    @Test
    fun aListenerAddedTwiceHearsEachPageOnce() {
        val pages = mutableListOf<PageNavigator2.Page>()
        val listener = object : PageNavigator2.PageListener {
            override fun onPageChanged(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
                pages += page
            }
        }
        DefaultNavigator.reset()
        DefaultNavigator.addListener(listener)
        DefaultNavigator.addListener(listener)
        DefaultNavigator.setPageAndNotifyListeners(PageNavigator2.Page.TRACKS)
        assertEquals(listOf(PageNavigator2.Page.TRACKS), pages)
        assertEquals(PageNavigator2.Page.TRACKS, DefaultNavigator.getCurrentPage())
    }
}
