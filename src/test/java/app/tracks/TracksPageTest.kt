/*
 * Robolectric tests of the tracks and favourites pages against a local feed server serving
 * stubs/feeds. setUp starts the app on the default station, waits until the tracks feed has
 * entries and loads the languages from a stub file. Some tests show TracksFragment inside the
 * small Host activity, which records what the page hands it. Others drive the real HomeActivity
 * through its drawer. tearDown destroys home and clears the tracks and languages repos before
 * closing the server.
 */
package app.tracks

import android.app.AlertDialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.internal.StationManager
import app.databinding.TrackItemBinding2
import app.evmetra.EvmeTraFragment
import app.evmetra.EvmeTraListener
import app.generated.R
import app.navigation.BlankPageNavigator
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.consent.view.activity.privacypolicy.BasePrivacyPolicyActivity
import com.google.gson.Gson
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.TrackItemsRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.tapDrawerRow
import feedserver.views
import java.io.File
import obravia.ActionBottomSheetFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import share.DialerIntent
import share.EmailSender
import share.ShareSheet

/**
 * Job 5: the Tracks page lists the served recently played tracks; a row's "more" button opens its
 * actions, and the share action hands the track's share text to the host. Job 6: from home, tracks
 * favourited from their rows are listed on the drawer's Favourites page, and one taken out leaves the other.
 */
@RunWith(RobolectricTestRunner::class)
class TracksPageTest {

    /**
     * Stands in for the page's host: showMetadata keeps the banner and its actions, and shareTrack
     * collects each ShareSheet so tests can assert on them. The browser, dial, SMS and email calls
     * do nothing.
     */
    class Host : BasePrivacyPolicyActivity(), TracksHost, EvmeTraListener {
        var banner: BannerInfo? = null
        var actions: List<BannerAction> = emptyList()
        val shared = mutableListOf<ShareSheet>()
        override fun isCoreMissing() = false
        override fun getNavigator() = BlankPageNavigator
        override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) { banner = metadata; this.actions = actions }
        override fun shareTrack(shareTrack: ShareSheet) { shared += shareTrack }
        override fun openExternalBrowser(url: String?) {}
        override fun dialPhone(telephone: DialerIntent) {}
        override fun sendSms(telephone: DialerIntent) {}
        override fun sendEmail(email: EmailSender) {}

        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate so it is in place when the activity
            // and its views are created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            // The content is a bare FrameLayout whose id is CONTAINER, the slot that show replaces
            // pages into.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.destroy()   // its pages would hear later tests' feeds
        // Both repos are cleared so the next test's setUp does not start with this test's tracks
        // or languages.
        TracksFeedRepo.clearDown()
        LanguagesFeedRepo.cleanUp()
        server.close()
    }

    /**
     * Lazy, so the Host is only built on its first use in show, after setUp has started the app;
     * tests that use HomeActivity never build it.
     */
    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }

    /** The app started on the default station, once its tracks feed has answered. */
    @Before
    fun setUp() {
        startedApp(app, server)
        switchToDefaultStation(app)
        // Waits so that any page shown afterwards already has track rows to lay out.
        idleUntil { TracksFeedRepo.getRecentlyPlayedPlusNowPlayingList().isNotEmpty() }
        LanguagesFeedRepo.languages = Gson().fromJson(File("stubs/feeds/languages.json").readText(), Languages::class.java)
    }

    /** The list of [page], shown in [host]. */
    private fun <T : View> show(page: Fragment): T {
        // commitNow attaches the page at once so requireView works next, and idling runs the
        // posted list layout. The result is the page root's first child, cast unchecked to T, so a
        // wrong T fails with a ClassCastException at the caller.
        host.supportFragmentManager.beginTransaction().replace(CONTAINER, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return (page.requireView() as ViewGroup).getChildAt(0) as T
    }

    @Test
    fun rowsShowTheServedTracksAndMoreOffersSharing() {
        val list = show<TrackItemsRecyclerView>(TracksFragment())
        val tracks = TracksFeedRepo.getRecentlyPlayedPlusNowPlayingList()
        // One adapter item for each entry of the recently played plus now playing list.
        assertEquals(tracks.size, list.adapter!!.itemCount)

        val row = DataBindingUtil.getBinding<TrackItemBinding2>(list.getChildAt(0))!!
        val title = row.titleView.text.toString()
        assertTrue(title in tracks.map { it.title })
        // The overflow click passes the row's track to host.showMetadata as its banner, with its
        // actions.
        row.overflowButton.performClick()
        assertEquals(title, host.banner!!.title)
        // A song (not an ad spot) offers sharing alone.
        host.actions.single().function!!()
        // The share text names the row's title and uses its subtitle text as the artist.
        assertTrue(host.shared.single().text.startsWith("I'm listening to $title by ${row.subtitleView.text} on "))

        // A station switch clears the tracks feed: the page empties instead of failing.
        TracksFeedRepo.clearDown()
        // Idling lets the cleared feed reach the list before its count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aThemeTwoPageSetsTwoTracksOnARow() {
        // The first TRACK feature's layout is changed before the page is shown, so the page reads
        // THEME_TWO when it builds its list.
        StationManager.getFeaturesByType(Startup.FeatureType.TRACK).first().layout = Startup.LayoutType.THEME_TWO
        val list = show<TrackItemsRecyclerView>(TracksFragment())
        // Two items with the same top edge sit side by side on one row.
        assertEquals(list.getChildAt(0).top, list.getChildAt(1).top)
    }

    @Test
    fun tracksFavouritedFromTheirRowsAreListedOnTheFavouritesPageAndOneTakenOutLeavesTheOther() {
        // Binds each child the list currently has attached, so only laid-out rows are returned.
        fun View.rows() = views().filterIsInstance<RecyclerView>().first().let { list ->
            (0 until list.childCount).map { DataBindingUtil.getBinding<TrackItemBinding2>(list.getChildAt(it))!! }
        }
        fun TrackItemBinding2.title() = titleView.text.toString()
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        tapDrawerRow(screen, "Recently played")
        // Favourites the first two rows by clicking each heart, keeping their titles.
        val titles = screen.supportFragmentManager.find(TracksFragment::class.java)!!.requireView().rows().take(2)
            .map { it.favouriteButton.performClick(); it.title() }

        tapDrawerRow(screen, "Favourites")
        val favourites = screen.supportFragmentManager.find(EvmeTraFragment::class.java)!!.requireView()
        // Compared as sets because the favourites page's order is not asserted.
        assertEquals(titles.toSet(), favourites.rows().map { it.title() }.toSet())
        // One taken out from its row once confirmed, the row left shows the other.
        fun takeOut(row: TrackItemBinding2) = row.title().also {
            // On a favourite, the heart asks for confirmation; the dialog's positive button
            // confirms, and idling lets the list drop the row.
            row.favouriteButton.performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val removed = takeOut(favourites.rows()[0])
        // titles minus the removed one leaves a single title, so exactly that row must remain.
        assertEquals(titles - removed, favourites.rows().map { it.title() })
        // The store is process-wide: the other is taken out too.
        takeOut(favourites.rows()[0])
    }

    @Test
    fun aTracksActionSheetStillShowsItsTrackAfterARotation() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }
        tapDrawerRow(controller.get(), "Recently played")
        val list = controller.get().supportFragmentManager.find(TracksFragment::class.java)!!.requireView().views().filterIsInstance<RecyclerView>().first()
        val row = DataBindingUtil.getBinding<TrackItemBinding2>(list.getChildAt(0))!!
        val title = row.titleView.text.toString()
        // The overflow click opens an ActionBottomSheetFragment in home for this row's track.
        row.overflowButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the system recreates the shown sheet in the rotated screen
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.find(ActionBottomSheetFragment::class.java)!!
        // Applies the restored binding values before the title view is read.
        sheet.binding.executePendingBindings()
        assertEquals(title, sheet.binding.titleView.text.toString())
    }

    private companion object {
        /**
         * The id given to the Host's FrameLayout and used by show as the target of its replace.
         */
        const val CONTAINER = 0x7f0a7104
    }
}
