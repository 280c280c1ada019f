/*
 * Checks the hero slide diff callback three ways: directly on two small slide lists, through a
 * running home page whose shown slide is replaced by one with the same id, and through the debug
 * traces that the start and the diff leave in the app's log writers. The two Robolectric tests
 * each start their own feed server on the stub feeds and close it through `use`. They push slides
 * into the hero by setting `HomeHeroManager.slides`, and idle the main looper so observers and
 * adapters act before anything is read back.
 */
package app.home.hero

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.internal.StationManager
import app.databinding.Image1Binding
import app.home.HomeFragment
import app.home2.HomeHeroManager
import app.logging.api.LogWriter
import app.logging2.LogcatLogger
import com.renvolia.framework.test.ui.automation.UIAutomationInitializer
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.views
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import logging.AppLogger
import logging.LogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new startup feed's hero slides are diffed against the shown ones by slide id. */
@RunWith(RobolectricTestRunner::class)
class HeroSlideDiffCallbackTest {

    private fun slide(id: String, title: String) = Startup.Station.Feature.HeroSlide().apply {
        this.id = id
        this.title = title
    }

    @Test
    fun matchesByIdAndTakesNewListFirst() {
        // Traced: "a" keeps its id at position 0 with a new title, so DiffUtil reports a change
        // there rather than a remove and insert, "b" at 1 is removed, and "c" is inserted. Only
        // the event kinds are compared, sorted, so the positions and the order DiffUtil dispatches
        // in do not matter.
        val old = listOf(slide("a", "A"), slide("b", "B"))
        // "a" keeps its id with a new title, "b" is gone, "c" is new.
        val new = listOf(slide("a", "A2"), slide("c", "C"))
        val events = mutableListOf<String>()
        DiffUtil.calculateDiff(HeroSlideDiffCallback(new, old)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "ins $position $count" }
            override fun onRemoved(position: Int, count: Int) { events += "rem $position $count" }
            // Any reported move adds "mov" and breaks the expected list.
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "mov" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { events += "chg" }
        })
        // "a" stays put and is changed; "b" goes and "c" comes.
        assertEquals(listOf("chg", "ins", "rem"), events.map { it.substringBefore(' ') }.sorted())
    }

    @Test
    fun homeRebindsAShownSlideWhosePictureChanged() {
        val app = RuntimeEnvironment.getApplication()
        // Port 0 lets the system pick a free port, and `use` closes the server even when an
        // assertion fails.
        FeedServer.start(0, File("stubs/feeds")).use { server ->
            startedApp(app, server)
            switchToDefaultStation(app)
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.get().supportFragmentManager.find(HomeFragment::class.java)!!
            // A `ViewPager2` holds its pages in an inner `RecyclerView`, its first child, which is
            // what can look up a page's view holder.
            val list = page.requireView().views().filterIsInstance<ViewPager2>().single().getChildAt(0) as RecyclerView

            // the served picture slide is shown, then a refreshed feed keeps its id with a new picture
            val image = StationManager.heroSlides.first { it.type == Startup.HeroType.IMAGE_THEME_1 }
            HomeHeroManager.slides.value = listOf(image)
            shadowOf(Looper.getMainLooper()).idle()
            val picture = image.url + "?v=2"
            // The replacement keeps the id, type and title and changes only the URL, so the diff
            // treats it as the same slide with new contents; the assertion below passes only if
            // the shown holder was bound again.
            HomeHeroManager.slides.value = listOf(Startup.Station.Feature.HeroSlide().apply { id = image.id; type = image.type; title = image.title; url = picture })
            shadowOf(Looper.getMainLooper()).idle()

            val shown = list.findViewHolderForAdapterPosition(0)!!
            assertEquals(picture, DataBindingUtil.getBinding<Image1Binding>(shown.itemView)!!.vm!!.getUrl())
            activity.destroy()
        }
    }

    @Test
    fun theStartsAndTheDiffsTracesReachTheLogWritersAtDebugLevel() {
        val app = RuntimeEnvironment.getApplication()
        val lines = CopyOnWriteArrayList<String>()
        // Delegation sends every other `LogWriter` call to a `LogcatLogger`; only debug and error
        // lines are captured, tagged with their level letter. The list is copy-on-write because
        // log calls may come from other threads.
        val writer = object : LogWriter by LogcatLogger() {
            override fun d(tag: String, message: String) { lines += "D $message" }
            override fun e(tag: String, message: String) { lines += "E $message" }
        }
        AppLogger.addProvider(writer)
        try {
            FeedServer.start(0, File("stubs/feeds")).use { server ->
                // the start's initializer runner runs each once a process, so this one is run as it runs it
                UIAutomationInitializer().create(app)
                startedApp(app, server)
                switchToDefaultStation(app)
                val activity = Robolectric.buildActivity(HomeActivity::class.java).setup()
                // home's hero slides are diffed as the station's feeds come in
                shadowOf(Looper.getMainLooper()).idle()
                activity.destroy()
            }
        } finally {
            // Removing the writer in `finally` keeps it from collecting lines in later tests, even
            // when the start throws.
            LogConfig.default.additionalLogProviders.remove(writer)
        }
        val traces = lines.filter { "AIM : init" in it || "oldSlides[" in it }
        assertTrue(traces.any { "AIM : init" in it } && traces.any { "oldSlides[" in it })
        // Comparing with an empty list makes a failure print every trace that came through the
        // error level.
        assertEquals(emptyList<String>(), traces.filterNot { it.startsWith("D ") })
    }
}
