/*
 * Walks the onboarding's area, categories and default-station pages in one test, building each
 * activity from the intent the previous page started. Before the test, the started app's startup
 * feed gets two areas, the push-topics page switched on and a default-station definition. The
 * current station's first feature gets the topic news_#AREANAME#. After the test, the start flow
 * and the language, tracks and schedule repos are cleared because they keep state between tests.
 * The feed server is shared by the class, started on first use and closed after all tests.
 */
package com.renvolia.templateapp.view.activity.areas

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.area.AreaListAdapter
import app.core.internal.StationManager
import app.generated.AppBootstrap
import app.station2.StationRepository
import app.stations.grid.StationGridAdapter
import app.startup.StartupFlow
import com.renvolia.framework.mvvvm.view.AimButton
import com.google.gson.Gson
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.view.activity.categories.CategoriesActivity
import com.renvolia.templateapp.view.activity.defaultstationselection.DefaultStationSelectionActivity
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.AreasRecyclerView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The region page of the onboarding: picking an area saves it and the start goes on to its next
 * page, this one finishing: the push categories, which offer the picked area's topics, then the
 * default station, whose pick is the station home opens on.
 */
@RunWith(RobolectricTestRunner::class)
class AreasActivityTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun start() {
        startedApp(RuntimeEnvironment.getApplication(), server)
        // Two areas give the page a choice: the test picks South, and later a late pick of North
        // must change nothing.
        StartupFeedRepo.startup!!.areas = listOf(
            Startup.Area().apply { id = "north"; name = "North"; firebaseTopicId = "area_north" },
            Startup.Area().apply { id = "south"; name = "South"; firebaseTopicId = "area_south" })
        // With the push-topics screen switched on, the start goes from the area page to the
        // categories page.
        StartupFeedRepo.startup!!.pushNotification = Startup.PushNotification().apply { displayPushTopicsScreen = true }
        // With a default-station definition present, the start goes on from the categories page to
        // the station page.
        StartupFeedRepo.startup!!.userSelectDefaultStation = Startup.UserSelectDefaultStationDefinition()
        // #AREANAME# is filled with the picked area's name, so picking South gives the topic
        // news_South.
        StationManager.getCurrentFeatures().first().firebaseTopicId = "news_#AREANAME#"
    }

    @After
    fun tearDown() {
        StartupFlow.clearState()
        LanguagesFeedRepo.cleanUp()
        // the picked station's feeds point at this class's server
        TracksFeedRepo.clearDown()
        ScheduleFeedRepo.cleanUp()
    }

    /**
     * A depth-first collection of views of the given type; a matching view is returned alone, and
     * its children are not searched.
     */
    private fun <V : View> View.all(type: Class<V>): List<V> = when {
        type.isInstance(this) -> listOf(type.cast(this))
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun pickingAnAreaSavesItAndTheStartGoesOn() {
        // on_boarding marks the page as part of the start, so a pick hands on to the next page.
        val intent = Intent(RuntimeEnvironment.getApplication(), AreasActivity::class.java).putExtra("on_boarding", true)
        val screen = Robolectric.buildActivity(AreasActivity::class.java, intent).setup().visible()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        // No area is saved yet, so the click below is what saves one.
        assertFalse(StationManager.hasSavedArea())

        // Rows are found by their label, and the click goes to the label's parent, the row itself.
        val south = activity.window.decorView.all(AimTextView::class.java).first { it.text == "South" }
        (south.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(StationManager.hasSavedArea())
        assertEquals("south", StationManager.getCurrentArea()?.id)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CategoriesActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        // the region list, once gone from the window, has let its adapter go: a late pick changes nothing
        val list = activity.window.decorView.all(AreasRecyclerView::class.java).single().adapter as AreaListAdapter
        screen.destroy()
        // A North pick after destroy must leave the saved area as South.
        list.onAreaSelected(StationManager.getAreas().first { it.id == "north" })
        assertEquals("south", StationManager.getCurrentArea()?.id)

        // the categories page offers the picked area's topics; its Continue goes on
        val categories = Robolectric.buildActivity(CategoriesActivity::class.java, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first feature has a topic, and it is filled with the picked area's name.
        assertEquals(listOf("news_South"), NotificationRepo.getFeedTopics()!!.map { it.id })
        categories.window.decorView.all(AimButton::class.java).first().performClick()
        val pick = shadowOf(categories).nextStartedActivity
        assertEquals(DefaultStationSelectionActivity::class.java.name, pick.component?.className)

        // the default station picked is the station home opens on (the start hands the repository its state)
        StationRepository.init(AppBootstrap.state!!)
        // The station page's strings come from the stub languages file, which is loaded straight
        // into LanguagesFeedRepo.
        LanguagesFeedRepo.languages = Gson().fromJson(File("stubs/feeds/languages.json").readText(), Languages::class.java)
        val stations = Robolectric.buildActivity(DefaultStationSelectionActivity::class.java, pick).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 of the station grid holds u105classic, as the checks below confirm.
        val grid = stations.window.decorView.all(RecyclerView::class.java).first()
        (grid.findViewHolderForAdapterPosition(1) as StationGridAdapter.StationGridViewHolder).binding.container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(stations).nextStartedActivity.component?.className)
        assertEquals("u105classic", StationManager.currentStation?.stationId)
        // The pick is also written to the preferences that the next start reads its station from.
        assertEquals("u105classic", AppBootstrap.state!!.preferences!!.getString("current_station_id", null))
    }
}
