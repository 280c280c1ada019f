package com.renvolia.templateapp.viewmodel.fragment.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.CoreActivity
import app.core.internal.StationManager
import app.databinding.Image1Binding
import app.databinding.NowPlaying1Binding
import app.databinding.NowPlaying3Binding
import app.databinding.StationItemBinding
import app.download3.DownloadManager2
import app.home.belt.StationBeltAdapter
import app.home.hero.HeroSlideAdapter
import app.home.hero.HeroSlideDiffCallback
import app.navigation.DefaultNavigator
import app.navigation.PageView
import app.locator.PlayerControllerProvider
import app.player2.NullPlayer
import app.player2.PlayerManager
import app.talbelix.VeltaRioRepo
import app.theme.ThemeProvider
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1.NowPlaying1VM
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM
import com.renvolia.templateapp.viewmodel.view.HomeHeroVM
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import java.io.File
import java.lang.reflect.Proxy
import metadata.MetaDataRepo
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.ShareSheet

/**
 * The home page's jobs through its view model, on the startup feed of the local feed server: it
 * shows the station's hero slides and its feature belts, and a tap on a belt item or a hero slide
 * opens that item's page through the navigator.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentVMTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /** The page's activity; the hero view model it makes gets the theme and a player, as the app's view-model map gives them. */
    class Screen : CoreActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }

        override fun isCoreMissing() = false

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = (if (modelClass == NowPlaying1VM::class.java)
                NowPlaying1VM(ThemeProvider.getStrings(), ThemeProvider.getStyle(), ThemeProvider.getHeaderColor(), ThemeProvider.getPrimaryColor(), PlayerControllerProvider.provide()) as T
                else modelClass.getDeclaredConstructor().newInstance()).also {
                if (it is HomeHeroVM) {
                    it.style = ThemeProvider.getStyle()
                    it.player = NullPlayer()
                }
                if (it is NowPlaying3VM) {
                    it.strings = ThemeProvider.getStrings()
                    it.style = ThemeProvider.getStyle()
                    it.primaryColor = ThemeProvider.getHeaderColor()
                    it.heroIconColor = ThemeProvider.getPrimaryColor()
                    it.player = PlayerControllerProvider.provide()
                }
                if (it is StationItemVM) {
                    it.style = ThemeProvider.getStyle()
                    it.primaryColor = ThemeProvider.getHeaderColor()
                }
            }
        }
    }

    private val opened = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var vm: HomeFragmentVM
    private lateinit var screen: Screen

    @Before
    fun openHomePage() {
        startedApp(RuntimeEnvironment.getApplication(), server)
        VeltaRioRepo.init("u105")
        screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        vm = HomeFragmentVM().apply {
            style = ThemeProvider.getStyle()
            strings = ThemeProvider.getStrings()
            primaryColor = ThemeProvider.getHeaderColor()
        }
        vm.setup(StationManager.layoutType, DefaultNavigator)
        DefaultNavigator.view = Proxy.newProxyInstance(PageView::class.java.classLoader, arrayOf(PageView::class.java)) { _, method, args ->
            opened += method.name to (args?.toList() ?: emptyList())
            null
        } as PageView
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closeHomePage() {
        vm.onCleared()
        DefaultNavigator.reset()
    }

    @Test
    fun homePageShowsTheStationsHeroAndBelts() {
        val slides = vm.homeHero.heroSlides!!.data!!.value!!
        assertTrue("hero slides of the station's home feature", slides.isNotEmpty())
        // The belts are the station's features that go on the home page and have content: the web
        // belt has its links at once, the feed belts come with their feeds.
        val belts = vm.features!!.data!!.value!!.map { it.id }
        val homePageFeatures = StationManager.getStationById("u105")!!.features!!.filter { it.showOnHomePage }.map { it.id }
        assertTrue(belts.toString(), "u105-web" in belts && homePageFeatures.containsAll(belts))
    }

    @Test
    fun tappingABeltItemOrHeroSlideOpensIt() {
        val web = StationManager.getFeaturesByType(Startup.FeatureType.WEB).first()
        val link = web.links!!.first()
        vm.listener.onLinkSelected(link, web)
        assertEquals("openPlayer" to listOf(link.url, link.title), opened.last())

        // A schedule hero slide's "more" asks for the schedule page at that day and episode.
        vm.homeHero.callbacks.openScheduleEpisode(3, 1)
        assertEquals("scrollToPosition" to listOf(3, 1), opened.last())

        // A station on the stations belt opens that station (and the navigator lets this page go).
        vm.listener.onStationClick(StationManager.getStationById("u105classic")!!, null)
        assertEquals("openWithTransition" to listOf("u105classic", null), opened.last())

        // A track shared from the tracks belt ends in the station's store link, as on the Tracks page.
        val shared = mutableListOf<ShareSheet>()
        vm.setHost(Proxy.newProxyInstance(HomeFragmentVM.HomeView::class.java.classLoader, arrayOf(HomeFragmentVM.HomeView::class.java)) { _, method, args ->
            if (method.name == "share") shared += args[0] as ShareSheet
            null
        } as HomeFragmentVM.HomeView)
        StationManager.currentStation!!.playStoreUrl = "https://play.example/u105"
        vm.listener.shareTrack(NowPlaying().apply { title = "Harbour Lights"; artist = "The Night Ferries" })
        assertTrue(shared.single().text.endsWith(" https://play.example/u105"))
    }

    @Test
    fun homeRowsShowTheServedStationAndHeroImage() {
        // The station belt's row (theme one) is inflated through the app's binding mapper and
        // shows the served station: its name labels the logo.
        val stations = StationManager.getStations()
        val belt = StationBeltAdapter(screen, screen, Startup.LayoutType.THEME_ONE, stations, null, 8)
        val parent = FrameLayout(screen)
        val row = belt.onCreateViewHolder(parent, belt.getItemViewType(0))
        belt.onBindViewHolder(row, 0)
        val station = DataBindingUtil.getBinding<StationItemBinding>(row.itemView)!!
        station.executePendingBindings()
        assertEquals(stations[0].name, station.logoFrame.contentDescription)
        // An on-demand belt's theme-two row is its binding's root, not a view inside it.
        val od = veltario.VeltaRioAdapter(screen, screen, Startup.LayoutType.THEME_TWO, emptyList(), DownloadManager2, NullPlayer(), Startup.Station.Feature())
        assertNull(od.onCreateViewHolder(parent, 0).itemView.parent)

        // The hero's image slide gets its own binding with the slide's picture.
        val slides = StationManager.getStationById("u105")!!.features!!.first { it.heroSlides != null }.heroSlides!!
        val hero = HeroSlideAdapter(screen, slides, null)
        val image = slides.indexOfFirst { it.type == Startup.HeroType.IMAGE_THEME_1 }
        val slide = hero.onCreateViewHolder(parent, hero.getItemViewType(image))
        hero.onBindViewHolder(slide, image)
        assertEquals(slides[image].url, DataBindingUtil.getBinding<Image1Binding>(slide.itemView)!!.vm!!.getUrl())
        // The served slides replace the default one shown before the metadata state is known: the
        // pager's diff must not take the first served slide for the default slide.
        val default = Startup.Station.Feature.HeroSlide().apply { type = Startup.HeroType.DEFAULT_THEME_1 }
        assertFalse(HeroSlideDiffCallback(slides, listOf(default)).areItemsTheSame(0, 0))
    }

    @Test
    fun nowPlayingThreeHeroShowsThePlayingStationsTrack() {
        // The default station plays; its served tracks feed has a song on air.
        switchToDefaultStation(RuntimeEnvironment.getApplication())
        StationManager.currentStation!!.play()
        idleUntil("the station's track on air") { MetaDataRepo.isPlayingState(MetaDataRepo.currentState) }

        val slides = vm.homeHero.heroSlides!!.data!!.value!!
        val hero = HeroSlideAdapter(screen, slides, null)
        val index = slides.indexOfFirst { it.type == Startup.HeroType.NOW_PLAYING_THEME_3 }
        val slide = hero.onCreateViewHolder(FrameLayout(screen), hero.getItemViewType(index))
        hero.onBindViewHolder(slide, index)
        val binding = DataBindingUtil.getBinding<NowPlaying3Binding>(slide.itemView)!!
        binding.executePendingBindings()
        assertEquals("Harbour Lights", binding.titleLabel.text.toString())
        assertEquals("The Night Ferries", binding.descriptionLabel.text.toString())
        // The now-playing-one slide shows its favourite button at once: the station has favourites.
        val one = slides.indexOfFirst { it.type == Startup.HeroType.NOW_PLAYING_THEME_1 }
        val oneSlide = hero.onCreateViewHolder(FrameLayout(screen), hero.getItemViewType(one)).also { hero.onBindViewHolder(it, one) }
        val oneBinding = DataBindingUtil.getBinding<NowPlaying1Binding>(oneSlide.itemView)!!.also { it.executePendingBindings() }
        assertEquals(View.VISIBLE, oneBinding.checkBox.visibility)
        // The station's feeds are let go: they point at this class's server, which closes after it.
        PlayerManager.stopAll()
        TracksFeedRepo.clearDown()
        ScheduleFeedRepo.cleanUp()
    }
}
