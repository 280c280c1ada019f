package com.renvolia.templateapp.view.activity.areas

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.internal.StationManager
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
 * page, this one finishing.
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
        StartupFeedRepo.startup!!.areas = listOf(
            Startup.Area().apply { id = "north"; name = "North" },
            Startup.Area().apply { id = "south"; name = "South" })
    }

    private fun View.texts(): List<AimTextView> = when (this) {
        is AimTextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun pickingAnAreaSavesItAndTheStartGoesOn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AreasActivity::class.java).putExtra("on_boarding", true)
        val activity = Robolectric.buildActivity(AreasActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(StationManager.hasSavedArea())

        val south = activity.window.decorView.texts().first { it.text == "South" }
        (south.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(StationManager.hasSavedArea())
        assertEquals("south", StationManager.getCurrentArea()?.id)
        val next = shadowOf(activity).nextStartedActivity
        assertNotEquals(AreasActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
