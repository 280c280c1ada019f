/*
 * Checks the flip of an on-demand card inside HomeActivity's expanded play bar. An on-demand feed
 * is fetched from the local server and set as the player's playlist before the activity is built,
 * so the play bar has items. A click on the collapsed bar then brings up the expanded one, whose
 * first CardFlipper carries a PlayBarItemBinding. The faces are read as the visibilities of its
 * left and right cards. Each button click is followed by two seconds of looper time, so the flip
 * has ended before the faces are compared.
 */
package com.renvolia.templateapp.view.view

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.core.internal.StationManager
import app.databinding.PlayBarItemBinding
import app.player2.PlayerManager
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** An on-demand card of the expanded play bar shows its image face; Info flips it to its text face and Back flips it back. */
@RunWith(RobolectricTestRunner::class)
class CardFlipperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))
    /**
     * Held so tearDown can destroy the activity; it stays null if the test fails before building
     * it.
     */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // Teardown destroys the activity, stops every player and closes the server, so no playback
        // or server is left running for the next test.
        home?.destroy()
        PlayerManager.stopAll()
        server.close()
    }

    @Test
    fun infoFlipsTheCardToItsTextFaceAndBackFlipsItBack() {
        startedApp(app, server)
        switchToDefaultStation(app)
        var items: List<ODItem>? = null
        StationManager.fetchOdFeed("u105", "u105-ondemand", "breakfast") { items = it }
        idleUntil("the on-demand feed") { items != null }
        // Playback starts at index 0 of the fetched list; items is non-null here because idleUntil
        // has returned.
        PlayerManager.setPlaylist(items!!, 0)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val decor = home!!.get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tree holds no collapsed bar or more than one.
        decor.views().filterIsInstance<PlaybarCollapsed>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val card = decor.views().filterIsInstance<PlaybarExpanded>().single().views().filterIsInstance<CardFlipper>().first()
        val binding = DataBindingUtil.getBinding<PlayBarItemBinding>(card)!!
        // The order is left card, then right card: [VISIBLE, GONE] is the image face and [GONE,
        // VISIBLE] is the text face.
        fun faces() = listOf(binding.leftCard.visibility, binding.rightCard.visibility)
        assertEquals(listOf(View.VISIBLE, View.GONE), faces())

        // isShown is true only when the button and all its ancestors are visible, so the click
        // below goes to a button a user could reach.
        assertTrue(binding.secondButton.isShown)
        binding.secondButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(View.GONE, View.VISIBLE), faces())

        binding.thirdButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(View.VISIBLE, View.GONE), faces())
    }
}
