/*
 * Checks the debug passcode page in two ways: hosted directly under a fragment that implements
 * LoginListener, and reached through the debug menu dialog. Views are found by child position, not
 * id. Child 0 of the passcode page is its field, child 0 of the menu is the login row, and child 2
 * of the menu is the logged-in row. Each click or setText is followed by idling the main looper,
 * so the page's reaction runs before the asserts.
 */
package app.login2

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.context2.ContextHolder
import com.renvolia.framework.debug.InitProvider
import com.renvolia.framework.mvvvm.view.AIMEditText
import dialogs.MainDialogFragment
import feedserver.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 39: the debug menu's passcode page, typed into through its layout binding, refuses a wrong
 * code: it shows the error and does not tell its host that the login finished; in the menu dialog,
 * the login row opens it and the right code leads back to the menu with its logged-in row shown.
 */
@RunWith(RobolectricTestRunner::class)
class PasscodePageTest {

    /**
     * Parent fragment for LoginFragment: its FrameLayout with id CONTAINER receives the page, and
     * finished records whether onLoginFinished was called.
     */
    class Host : Fragment(), LoginListener {
        var finished = false
        override fun onLoginFinished() { finished = true }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }
    }

    @Test
    fun aWrongCodeIsRefused() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The AppCompat theme is set before any fragment is added, so their views inflate with it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = Host()
        // The host is added with commitNow first, so its view and container exist before the page
        // is added to its child manager.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val page = LoginFragment()
        host.childFragmentManager.beginTransaction().add(CONTAINER, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The page's root view holds the passcode field as child 0.
        val field = page.requireView() as ViewGroup
        (field.getChildAt(0) as AIMEditText).setText("1111")
        shadowOf(Looper.getMainLooper()).idle()

        // The test treats 1111 as a wrong code: it expects the toast text and no login callback to
        // the host.
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast())
        assertFalse(host.finished)
    }

    @Test
    fun theRightCodeLeadsBackToTheMenuLoggedIn() {
        // InitProvider is installed as the app would run it, and the logged-in flag is then
        // cleared, so the menu opens with its logged-in row hidden.
        Robolectric.setupContentProvider(InitProvider::class.java)
        ContextHolder.setLoggedIn(false)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val menu = MainDialogFragment()
        menu.show(activity.supportFragmentManager, "debug")
        shadowOf(Looper.getMainLooper()).idle()
        // top() is the view of the last fragment in the menu's child manager. After the login row
        // is clicked it is the passcode page, and after the right code it is the menu again.
        fun top() = menu.childFragmentManager.fragments.last().requireView() as ViewGroup
        assertEquals(View.GONE, top().getChildAt(2).visibility)

        top().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (top().getChildAt(0) as AIMEditText).setText("1928")
        shadowOf(Looper.getMainLooper()).idle()

        // Back on the menu after the right code, the logged-in row at index 2 is now shown.
        assertEquals(View.VISIBLE, top().getChildAt(2).visibility)
    }

    companion object {
        /**
         * Id given to the host's FrameLayout, under which the page is added.
         */
        const val CONTAINER = 3750
    }
}
