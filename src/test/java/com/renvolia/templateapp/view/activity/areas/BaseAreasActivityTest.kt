/*
 * Checks BaseAreasActivity through two small subclasses: one keeps the inherited isCoreMissing,
 * and the other reports the core as present. Each subclass builds its navigator with
 * createMultiStackNavigator, using one stack whose root factory records every fragment it makes.
 * Each also stores shouldSkipSetup's answer after onCreate. The tests can then see whether setup
 * ran and whether a root page was made before the test touched the navigator.
 */
package com.renvolia.templateapp.view.activity.areas

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An onboarding screen shows its root page without touching its navigator itself, and shows
 * nothing while the app's core is not initialised.
 */
@RunWith(RobolectricTestRunner::class)
class BaseAreasActivityTest {

    open class Screen : BaseAreasActivity() {
        val roots = mutableListOf<Fragment>()
        var skipped: Boolean? = null

        /**
         * The factory adds each fragment it makes to roots, so roots counts how often the
         * navigator built a root page.
         */
        override val playerController: PlayerBarController by createMultiStackNavigator(1, CONTAINER) {
            Fragment().also { roots += it }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            // Gives the container id passed to the navigator a view in the layout to hold its
            // pages.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            skipped = shouldSkipSetup()
        }
    }

    class ReadyScreen : Screen() {
        override fun isCoreMissing() = false
    }

    @Test
    fun rootPageShowsOnceCreated() {
        val screen = Robolectric.buildActivity(ReadyScreen::class.java).setup().get()
        assertEquals(false, screen.skipped)
        // the root was made before the test read the navigator
        assertEquals(1, screen.roots.size)
        // assertSame confirms the navigator shows the very fragment its factory made, not another
        // instance.
        assertSame(screen.roots.single(), screen.playerController.current())
    }

    @Test
    fun nothingShowsWithoutCore() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertTrue(screen.skipped!!)
        assertTrue(screen.roots.isEmpty())
    }

    private companion object {
        /**
         * Shared by the navigator and the content view; it only has to match between the two.
         */
        const val CONTAINER = 0x7f0a7002
    }
}
