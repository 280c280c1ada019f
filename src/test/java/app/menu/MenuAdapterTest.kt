/*
 * Builds a MenuAdapter over two station entries, with a lifecycle owner held at RESUMED, a
 * recording CallbackHost and the shared DefaultNavigator. It then checks selection taken from the
 * navigator's current feature, tap handling and row binding. DefaultNavigator is a single shared
 * object, so its feature is reset after each test.
 */
package app.menu

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import app.binding.adapters.CallbackHost
import app.databinding.MenuItemBinding
import app.drawer.stationitem.StationSwitcherItem
import app.navigation.DefaultNavigator
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer menu: entries, the selected entry, taps and the rows its layouts bind. */
@RunWith(RobolectricTestRunner::class)
class MenuAdapterTest {

    private val clicked = mutableListOf<String?>()
    /**
     * Records the feature id of each tapped entry; disposables handed to it are ignored.
     */
    private val host = object : CallbackHost {
        override fun addDisposable(disposer: Disposable) {}
        override fun onMenuItemClick(menuItem: StationSwitcherItem) { clicked += menuItem.getFeatureId() }
    }
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread checks, and the state is set to RESUMED so observers
        // bound through this owner are active.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * A WEB feature with the given id; the selection checks below follow these ids.
     */
    private fun feature(id: String) = Startup.Station.Feature().apply { this.id = id; type = Startup.FeatureType.WEB }

    private fun adapter(layout: Startup.LayoutType?): MenuAdapter {
        val items = arrayListOf(
            StationSwitcherItem("news", feature("news"), "News"),
            StationSwitcherItem("web", feature("web"), "Web"))
        return MenuAdapter(RuntimeEnvironment.getApplication(), owner, items, Styles.Style(), layout, DefaultNavigator, host)
    }

    @After
    fun resetNavigator() {
        DefaultNavigator.feature = null
    }

    @Test
    fun theShownFeatureIsSelectedAndATapMovesTheSelectionAndReachesTheHost() {
        // The web feature is current before the adapter is built, so entry 1 starts selected and
        // entry 0 does not.
        DefaultNavigator.feature = feature("web")
        val menu = adapter(Startup.LayoutType.THEME_ONE)
        assertEquals(2, menu.itemCount)
        assertEquals(listOf(false, true), (0..1).map { menu.getItemVm(it).getSelected().value })

        // A tap on entry 0 reports news to the host and moves the selection from entry 1 to entry
        // 0.
        menu.getItemVm(0).onClick()
        assertEquals(listOf<String?>("news"), clicked)
        assertEquals(listOf(true, false), (0..1).map { menu.getItemVm(it).getSelected().value })

        // After clear, a tap on an item view model no longer reaches the host, so clicked still
        // holds only news.
        menu.clear()
        menu.getItemVm(1).onClick()
        assertEquals(listOf<String?>("news"), clicked)
    }

    @Test
    fun gridMenusUseTilesAndOthersRowsThatShowTheEntryTitle() {
        // A GRID layout gives a different view type from a null layout.
        assertTrue(adapter(Startup.LayoutType.GRID).getItemViewType(0) != adapter(null).getItemViewType(0))

        val menu = adapter(Startup.LayoutType.THEME_ONE)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // A row is inflated into a plain FrameLayout parent and bound at position 1; its label
        // should then show that entry's title, Web.
        val holder = menu.onCreateViewHolder(parent, menu.getItemViewType(1))
        menu.onBindViewHolder(holder, 1)
        val row = androidx.databinding.DataBindingUtil.getBinding<MenuItemBinding>(holder.itemView)!!
        assertEquals("Web", row.label.text.toString())
    }
}
