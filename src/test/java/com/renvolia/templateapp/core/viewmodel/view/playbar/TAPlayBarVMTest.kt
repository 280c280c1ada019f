/*
 * Checks that the play bar's view model, once refreshed, copies the now-playing detail published
 * through StationManager into its title and subtitle. A minimal CoreActivity is set up first. The
 * bar gets a NullPlayer and is refreshed, then a detail is published and the main looper is idled
 * so the queued updates run before the checks.
 */
package com.renvolia.templateapp.core.viewmodel.view.playbar

import android.os.Bundle
import android.os.Looper
import app.base.CoreActivity
import app.core.internal.StationManager
import app.player2.NullPlayer
import com.renvolia.templateapp.core.tracks.NowPlaying
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The play bar shows what is on air: once refreshed it follows the now-playing detail the
 * station publishes (the track's title and artist).
 */
@RunWith(RobolectricTestRunner::class)
class TAPlayBarVMTest {

    class Screen : CoreActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }

        /**
         * Reports the core as present, so the activity does not take its core-missing path.
         */
        override fun isCoreMissing() = false
    }

    @Test
    fun barFollowsTheNowPlayingDetail() {
        Robolectric.buildActivity(Screen::class.java).setup()
        val bar = TAPlayBarVM().apply { player = NullPlayer() }
        bar.refreshPlayBar()

        StationManager.publishDetail(NowPlaying().apply {
            title = "Song"
            artist = "Singer"
        }, null)
        // Runs the main-thread work the publish queued, so the view model holds the detail before
        // the values are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Song", bar.viewModel.title.value)
        assertEquals("Singer", bar.viewModel.subTitle.value)
    }
}
