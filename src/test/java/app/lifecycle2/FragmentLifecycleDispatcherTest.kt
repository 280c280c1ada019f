/*
 * Registers a recording listener with the app-wide lifecycle manager, runs a real activity under
 * Robolectric through a fragment add and a pause, and checks the callbacks the listener heard and
 * their order.
 */
package app.lifecycle2

import androidx.fragment.app.Fragment
import app.lifecycle4.FragmentLifecycleListener
import feedserver.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's fragment listeners (the video player view pausing its video when its page pauses, page
 * analytics) hear each fragment event under its own name.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentLifecycleDispatcherTest {

    @Test
    fun aPageResumingAndPausingReachesTheListenersAsResumedAndPaused() {
        val events = mutableListOf<String>()
        val listener = object : FragmentLifecycleListener {
            override fun onFragmentResumed(fragment: Fragment) { events += "resumed" }
            override fun onFragmentPaused(fragment: Fragment) { events += "paused" }
        }
        // The manager is process-wide, so the listener is removed before the assertion runs; a
        // failed check still leaves no listener behind for later tests.
        AppLifecycleManager.addListener(listener)
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        // commitNow adds the fragment at once to the already resumed activity, so it reaches
        // resumed before screen.pause() moves it to paused.
        screen.get().supportFragmentManager.beginTransaction().add(Fragment(), "page").commitNow()
        screen.pause()
        AppLifecycleManager.removeObserver(listener)
        assertEquals(listOf("resumed", "paused"), events)
    }
}
