/*
 * Robolectric tests drive the on-demand screen against a local feed server that serves the files
 * under stubs/feeds. openFeed starts the app on that server and switches to the default station.
 * It then launches OnDemandActivity for one feed and waits until the feed's list has rows. The
 * tests then reach into fragments, data bindings and view models to act and check. The lists and
 * texts helpers walk the view tree to find lists and labels. Tests share global state: the single
 * server, the station's feature layout and a system property. Each test puts that state back or
 * clears it in an @After step.
 */
package com.renvolia.templateapp.view.activity.ondemand

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.core.internal.StationManager
import app.databinding.OdListItemBinding
import app.diff.OnDemandListAdapter
import app.download3.DownloadManager2
import app.generated.ActionIcon
import app.ixriria.IxriRiaFragment
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM
import obravia.ActionBottomSheetFragment
import ondemand.OnDemandSearchFragment
import ondemand.ui.OnDemandFragment
import ondemanddetail.OnDemandDetailFragment
import app.databinding.OnDemandFragmentBinding
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.tapDrawerRow
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The on-demand screen: job 9, it opens on a feed's page listing the feed's episodes; job 10, a word
 * searched on that page (on the on-demand screen or inside home) lists the feature search's matching
 * episodes, and a tap opens one; job 11, an episode downloaded from its feed's options (download
 * manager, download service, the system's downloader) is listed on the downloads page, which
 * home's drawer row opens, and plays from the downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandDownloadsTest {

    companion object {
        /**
         * Every test in the class shares this one lazily started server, and it is closed once
         * after the last test.
         */
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search in child order that collects each EmptyStateODItemRecyclerView and does
     * not look inside a match. Callers use single(), so a page with zero or two such lists fails
     * there.
     */
    private fun View.lists(): List<EmptyStateODItemRecyclerView> = when (this) {
        is EmptyStateODItemRecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).lists() }
        else -> emptyList()
    }

    /**
     * Same walk for labels. Every TextView found is returned, including any inside lists.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The on-demand screen on the breakfast feed, once the start has loaded the default station's feeds (the feature's rows in [layout] if given). */
    private fun openFeed(layout: Startup.LayoutType? = null): OnDemandActivity {
        // The app must have started against this server before the default station can be picked
        // from its feeds.
        startedApp(app, server)
        switchToDefaultStation(app)
        // The layout is written onto the shared feature object before the activity is built, so
        // the page reads it when it is created. It stays set for later tests unless a test puts it
        // back.
        layout?.let { StationManager.getFeatureById("u105-ondemand")!!.layout = it }
        val intent = Intent(app, OnDemandActivity::class.java)
            .putExtra("page_ordinal", PageNavigator2.Page.ON_DEMAND.value)
            .putExtra("feature_id", "u105-ondemand")
            .putExtra("feed_id", "breakfast")
        // setup() takes the activity through create, start and resume, so the on-demand fragment
        // is attached when waiting begins.
        val activity = Robolectric.buildActivity(OnDemandActivity::class.java, intent).setup().get()
        idleUntil("the feed's episodes") {
            // Elvis binds tighter than >, so this reads (count ?: 0) > 0. Any missing link counts
            // as 0 and keeps the wait going: a fragment not yet added, no view, no adapter, or not
            // exactly one list.
            activity.supportFragmentManager.find(OnDemandFragment::class.java)?.view?.lists()?.singleOrNull()?.odItemRecyclerView?.adapter?.itemCount ?: 0 > 0
        }
        return activity
    }

    @After
    fun unbindRealServices() {
        // Runs even after a failed test, so later tests in the same JVM do not bind real services.
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun theScreenOpensOnAFeedsEpisodes() {
        val page = openFeed().supportFragmentManager.find(OnDemandFragment::class.java)!!
        // The served breakfast feed has two episodes.
        assertEquals(2, page.requireView().lists().single().odItemRecyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun aThemeThreeRowShowsTheEpisodeTitleInTheListTitleSize() {
        val page = openFeed(Startup.LayoutType.THEME_THREE).supportFragmentManager.find(OnDemandFragment::class.java)!!
        // The page was built with theme three, so the feature is set back to theme one at once.
        // The rows already laid out below keep what they were built with.
        StationManager.getFeatureById("u105-ondemand")!!.layout = Startup.LayoutType.THEME_ONE
        val rows = page.requireView().lists().single().odItemRecyclerView!!
        // Finds the first row's label that shows the first item's title. It fails if no label or
        // more than one label matches.
        val title = rows.getChildAt(0).texts().single { it.text.toString() == (rows.adapter as OnDemandListAdapter).items[0].title }
        // Converts the style's sp size to pixels for this display. For example, 16 sp is 16 px at
        // scale 1.0 and 32 px at 2.0.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, StationManager.style.listTitleFontSize!!, app.resources.displayMetrics)
        assertEquals(size, title.textSize, 0.01f)
    }

    @Test
    fun aWordSearchedOnTheFeedsPageListsTheMatchingEpisodeAndATapOpensIt() {
        val screen = openFeed()
        val feedPage = screen.supportFragmentManager.find(OnDemandFragment::class.java)!!
        // Passing true submits the query, which is what opens the search page.
        DataBindingUtil.getBinding<OnDemandFragmentBinding>(feedPage.requireView())!!.searchView.setQuery("tuesday", true)
        idleUntil("the search page") { screen.supportFragmentManager.find(OnDemandSearchFragment::class.java)?.view != null }
        val list = screen.supportFragmentManager.find(OnDemandSearchFragment::class.java)!!.requireView().lists().single()
        val results = list.odItemRecyclerView!!.adapter as OnDemandListAdapter
        // Results arrive after the search page is shown, so this waits for them separately.
        idleUntil("the search results") { results.itemCount > 0 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf("Tuesday highlights"), results.items.map { it.title })

        // Calls the adapter's open path directly instead of clicking. Idling the main looper then
        // lets the fragment transaction run.
        results.openOdItem(results.items[0])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(results.items[0].theId, screen.supportFragmentManager.find(OnDemandDetailFragment::class.java)!!.requireArguments().getString("on_demand_item_id"))
    }

    @Test
    fun aWordSearchedOnAFeedsPageInsideHomeListsTheMatchingEpisode() {
        startedApp(app, server)
        switchToDefaultStation(app)
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        // Opens the feed's page inside home instead of in its own activity.
        home.openOnDemandFeed("u105-ondemand", "breakfast")
        idleUntil("the feed's page") { home.supportFragmentManager.find(OnDemandFragment::class.java)?.view != null }
        DataBindingUtil.getBinding<OnDemandFragmentBinding>(home.supportFragmentManager.find(OnDemandFragment::class.java)!!.requireView())!!.searchView.setQuery("tuesday", true)
        idleUntil("the search results") { home.supportFragmentManager.find(OnDemandSearchFragment::class.java)?.view?.lists()?.single()?.odItemRecyclerView?.adapter?.itemCount ?: 0 > 0 }
        val results = home.supportFragmentManager.find(OnDemandSearchFragment::class.java)!!.requireView().lists().single().odItemRecyclerView!!.adapter as OnDemandListAdapter
        assertEquals(listOf("Tuesday highlights"), results.items.map { it.title })
        screen.pause().stop().destroy()   // its home page would hear later tests' feeds
    }

    @Test
    fun anEpisodeDownloadedFromItsFeedIsListedOnTheDownloadsPageAndPlaysFromTheFile() {
        // The device: storage mounted, and the download service bound for real when the app binds it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Robolectric reads this property when the app binds a service. It is cleared in
        // unbindRealServices.
        System.setProperty("robolectric.bindRealServices", "true")
        val feed = openFeed()
        val rows = feed.supportFragmentManager.find(OnDemandFragment::class.java)!!.requireView().lists().single().odItemRecyclerView!!
        // The first episode's options, and in them Download.
        DataBindingUtil.getBinding<OdListItemBinding>(rows.getChildAt(0))!!.topLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // ViewModelProvider scoped to the sheet fragment returns the same view model the sheet
        // shows.
        val options = ViewModelProvider(feed.supportFragmentManager.find(ActionBottomSheetFragment::class.java)!!)[ActionBottomSheetFragmentVM::class.java]
        options.onActionClick(options.actions!!.single { it.iconRes == ActionIcon.start_download })
        shadowOf(Looper.getMainLooper()).idle()

        // The system's downloader fetches the enqueued episode from the feed server into its destination.
        val fetch = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0))
        // The status moves from running to successful around the copy, as in a real download. Code
        // polling the request then sees the file complete only once it has been written.
        fetch.status = DownloadManager.STATUS_RUNNING
        URL(fetch.uri.toString()).openStream().use { File(fetch.destination.path!!).outputStream().use { out -> it.copyTo(out) } }
        fetch.status = DownloadManager.STATUS_SUCCESSFUL
        // Waits until the app's own download manager has recorded the finished download.
        idleUntil("the downloaded episode's metadata") { DownloadManager2.getDownloadStatusMap().isNotEmpty() }

        // Home's drawer row Downloads opens the on-demand screen's downloads page.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        tapDrawerRow(home.get(), "Downloads")
        // The intent home started when its Downloads row was tapped launches the downloads page.
        val activity = Robolectric.buildActivity(OnDemandActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        home.pause().stop().destroy()   // its home page would hear later tests' feeds
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.find(IxriRiaFragment::class.java)!!
        // The page's root holds the list as its first child.
        val list = (page.requireView() as ViewGroup).getChildAt(0) as EmptyStateODItemRecyclerView
        val episode = (list.odItemRecyclerView!!.adapter as OnDemandListAdapter).items.single()
        // It plays from the downloaded file, which holds the served episode.
        assertArrayEquals(File("stubs/feeds/streams/tone.wav").readBytes(), File(episode.downloadFileUri!!.path!!).readBytes())
    }
}
