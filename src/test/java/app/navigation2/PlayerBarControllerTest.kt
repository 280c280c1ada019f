/*
 * Hosts a navigator from createMultiStackNavigator in a minimal activity and walks it through
 * navigateTo, push, popBack and popToRoot, checking the current and previous fragments at each
 * step. The root factory appends each fragment it makes to roots, so the test can also check that
 * the root is built only once.
 */
package app.navigation2

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen's pages: the root shows first, pages push over it, back pops them, home pops all. */
@RunWith(RobolectricTestRunner::class)
class PlayerBarControllerTest {

    class Screen : FragmentActivity() {
        val roots = mutableListOf<Fragment>()
        /**
         * The factory lambda supplies root fragments and records each one in roots.
         */
        val navigator by createMultiStackNavigator(1, CONTAINER) { Fragment().also { roots += it } }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The content view carries the CONTAINER id the navigator was given, so its fragments
            // have a place to go.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    @Test
    fun pagesPushOverTheRootAndPopBack() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val nav = screen.navigator
        val root = screen.roots.single()
        assertSame(root, nav.currentState.fragment)
        assertNull(nav.currentState.previousFragment)
        // At the root there is nothing to pop, so popBack returns false.
        assertFalse(nav.popBack())

        val first = Fragment()
        val second = Fragment()
        // After navigateTo(first) and push(second) the stack is root, first, second, so popping
        // once leaves first current with root behind it.
        nav.navigateTo(first)
        nav.push(second)
        assertSame(second, nav.currentState.fragment)
        assertSame(first, nav.currentState.previousFragment)

        nav.popBack()
        assertSame(first, nav.current())
        assertSame(root, nav.currentState.previousFragment)

        nav.push(second)
        // popToRoot returns to the same root fragment; roots still holding one entry shows no new
        // root was made.
        nav.popToRoot()
        assertSame(root, nav.currentState.fragment)
        assertEquals(1, screen.roots.size)
    }

    private companion object {
        const val CONTAINER = 0x7f0a7001
    }
}
