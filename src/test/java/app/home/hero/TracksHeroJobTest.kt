/*
 * Starts the home page on a station whose startup feed is rewritten to use tracks, now-playing and
 * podcasts hero slides and the third layout. It then checks what those slides and the belts' rows
 * show from the local feed server's feeds. JUnit builds a new instance for each test, so each test
 * copies the stubs into its own temporary directory and starts its own server on a free port,
 * which `tearDown` closes. Slides and belt rows are bound by hand through their adapters, so a
 * view does not need to be on screen to be checked. The podcasts test plays an on-demand item
 * before home is built, so the slide binds with a playing item.
 */
package app.home.hero

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.databinding.ViewDataBinding
import app.core.internal.StationManager
import app.databinding.CatchupItemBinding
import app.databinding.NowPlaying2Binding
import app.databinding.Podcasts1Binding
import app.databinding.Tracks1ItemBinding
import app.databinding.VeltaRioTrackItemBinding3
import app.generated.DimenRes
import app.home.HomeFragment
import app.veltario.VeltaRioTrackAdapter
import catchup.CatchupBeltAdapter
import com.bumptech.glide.request.SingleRequest
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView
import com.renvolia.templateapp.view.view.VeltaRioRecyclerView
import com.renvolia.templateapp.core.startup.Startup.HeroType
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import java.io.File
import java.nio.file.Files
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: the home page's hero shows a tracks slide and a now-playing-two slide bound to the served tracks feed, and its theme-three belts show their rows; a podcasts slide shows the playing on-demand item. */
@RunWith(RobolectricTestRunner::class)
class TracksHeroJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        // the first station's hero slides are a tracks slide, a now-playing-two slide and a podcasts slide, its belts theme three
        val startup = File(dir, "startup/com.renvolia.u105.json")
        // Each `replaceFirst` changes only the first match, and the layout is inserted next to the
        // exact text `"stationId": "u105",`. If a feed's spacing or slide types differ, nothing is
        // replaced and the slide lookups below find no match.
        startup.writeText(startup.readText().replaceFirst("\"NOW_PLAYING_THEME_1\"", "\"TRACKS_THEME_1\"")
            .replaceFirst("\"IMAGE_THEME_1\"", "\"NOW_PLAYING_THEME_2\"")
            .replaceFirst("\"NOW_PLAYING_THEME_3\"", "\"PODCASTS_THEME_1\"")
            .replaceFirst("\"stationId\": \"u105\",", "\"stationId\": \"u105\", \"layout\": \"THEME_THREE\","))
    }
    private val server = FeedServer.start(0, feeds)

    @After
    fun tearDown() = server.close()

    @Test
    fun heroSlidesShowTheServedNowPlayingTrack() {
        startedApp(app, server)
        switchToDefaultStation(app)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = activity.get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = home.supportFragmentManager.find(HomeFragment::class.java)!!
        val pager = page.requireView().findViewsOfType(ViewPager2::class.java).single()
        val hero = pager.adapter as HeroSlideAdapter
        val list = pager.getChildAt(0) as RecyclerView
        // Creates a holder of the slide's own view type and binds it at the slide's index.
        // `executePendingBindings` writes the bound values into the views at once, so their text
        // can be read straight away.
        fun <B : ViewDataBinding> slide(type: HeroType): B {
            val at = hero.getHeroSlides().indexOfFirst { it.type == type }
            val holder = hero.onCreateViewHolder(list, hero.getItemViewType(at))
            hero.onBindViewHolder(holder, at)
            return DataBindingUtil.getBinding<B>(holder.itemView)!!.also { it.executePendingBindings() }
        }

        // the playing track of the served tracks feed: its title and artist on both slides
        val tracks = slide<Tracks1ItemBinding>(HeroType.TRACKS_THEME_1)
        assertEquals(listOf("Harbour Lights", "The Night Ferries"), listOf(tracks.detailView.text.toString(), tracks.subtitleView.text.toString()))
        val nowPlaying = slide<NowPlaying2Binding>(HeroType.NOW_PLAYING_THEME_2)
        assertEquals(listOf("Harbour Lights", "The Night Ferries"), listOf(nowPlaying.statusText.text.toString(), nowPlaying.nextTimeText.text.toString()))

        // theme-three belts: the tracks belt's rows show the served tracks, the catch-up belt's rows have the views their binding casts
        val belts = page.requireView().findViewsOfType(VeltaRioRecyclerView::class.java).single()
        // each belt's adapter as it is shown (a belt scrolled away lets its adapter go)
        val beltViews = mutableListOf<VeltaRioItemRecyclerView>()
        // Each belt is scrolled to and the looper idled so that its row is laid out and has a
        // holder. The inner belt lists are kept in `beltViews` so they can be checked after the
        // activity is gone.
        val rows = (0 until belts.adapter!!.itemCount).flatMap { i ->
            belts.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            belts.findViewHolderForAdapterPosition(i)!!.itemView.findViewsOfType(VeltaRioItemRecyclerView::class.java).also { beltViews += it }.map { it.adapter }
        }
        val trackBelt = rows.filterIsInstance<VeltaRioTrackAdapter>().single()
        // View type 0 and position 0 give the first row of the tracks belt, bound by hand as the
        // hero slides are.
        val track = trackBelt.onCreateViewHolder(belts, 0).also { trackBelt.onBindViewHolder(it, 0) }
        val row = DataBindingUtil.getBinding<VeltaRioTrackItemBinding3>(track.itemView)!!.also { it.executePendingBindings() }
        assertEquals(listOf("Harbour Lights", "The Night Ferries"), listOf(row.subtitleText.text.toString(), row.artistText.text.toString()))
        val catchup = rows.filterIsInstance<CatchupBeltAdapter>().single()
        // Only the binding class made for a new holder is checked; no row is bound here.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(catchup.onCreateViewHolder(belts, 0).itemView) is CatchupItemBinding)

        // the home screen gone, its belts have let their feeds go
        activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Every inner belt list that was collected must have dropped its adapter once the activity
        // is destroyed and the looper has run.
        assertTrue(beltViews.all { it.adapter == null })
    }

    @Test
    fun podcastsSlideRoundsTheLogoOfThePlayingItem() {
        startedApp(app, server)
        switchToDefaultStation(app)
        var items: List<ODItem>? = null
        // The fetch calls back with the feed's items, and `idleUntil` waits for that callback. The
        // first item is then played before home exists, so the podcasts slide binds with it
        // already playing.
        StationManager.fetchOdFeed("u105", "u105-ondemand", "breakfast") { items = it }
        idleUntil("the on-demand feed") { items != null }
        items!![0].play()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = home.supportFragmentManager.find(HomeFragment::class.java)!!.requireView().findViewsOfType(ViewPager2::class.java).single()
        val hero = pager.adapter as HeroSlideAdapter
        val at = hero.getHeroSlides().indexOfFirst { it.type == HeroType.PODCASTS_THEME_1 }
        val holder = hero.onCreateViewHolder(pager.getChildAt(0) as RecyclerView, hero.getItemViewType(at))
        hero.onBindViewHolder(holder, at)
        val slide = DataBindingUtil.getBinding<Podcasts1Binding>(holder.itemView)!!.also { it.executePendingBindings() }

        // the logo of the item the player is on loads rounded: at the artwork's corner size
        val logo = slide.logo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as SingleRequest<*>
        // Glide keeps a view's current request under its own tag, and the request's override width
        // is a private field read by reflection. The assertion expects the corner radius rounded
        // to whole pixels, so a radius of 12.4 would need a width of 12.
        val width = SingleRequest::class.java.getDeclaredField("overrideWidth").apply { isAccessible = true }.getInt(logo)
        assertEquals(slide.logo.resources.getDimension(DimenRes.artworkCornerRadius).roundToInt(), width)
    }

    /**
     * Searches depth first and collects every view of the type. It does not look inside a view
     * that already matches, and a leaf that does not match adds nothing.
     */
    private fun <V : android.view.View> android.view.View.findViewsOfType(type: Class<V>): List<V> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOfType(type) } } ?: emptyList()
}
