/*
 * Tests BaseActivity through a Screen subclass that counts back-handler registrations and media
 * route setups, and keeps each root fragment its one-stack navigator creates. ReadyScreen reports
 * its core as present, so on creation it shows the root and on resume it runs both hooks. The
 * plain Screen keeps the base's own core check, under which none of these run. A shadow package
 * manager gives the share chooser its send targets, and the player is created before any share.
 */
package app.shell

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator
import com.renvolia.framework.player.PlayerInitializer
import com.renvolia.templateapp.view.activity.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import share.ShareSheet

/**
 * A screen on the app's base shows its navigator's root page once created, registers its back
 * handling and sets up its media route button on resume; while the app's core is missing it does
 * none of these. As page view it opens external links in the browser, and shares through the
 * chooser sheet once the player is started with the app's image requests.
 */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * Open so that ReadyScreen can change the core check and nothing else.
     */
    open class Screen : BaseActivity() {
        val roots = mutableListOf<Fragment>()
        var backHandlers = 0
        var routeSetups = 0

        /**
         * One stack in the CONTAINER view. Every root it makes is added to roots, so the tests can
         * count them.
         */
        override val playerController: PlayerBarController by createMultiStackNavigator(1, CONTAINER) {
            Fragment().also { roots += it }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the base's creation already runs under
            // it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            // The container gets the same id the navigator was given, so the root fragment has a
            // view to go in.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override fun registerBackHandler() {
            backHandlers++
        }

        override fun setupMediaRouteButton() {
            routeSetups++
        }
    }

    class ReadyScreen : Screen() {
        /**
         * Forces the core check to pass. The parent Screen keeps the base's own answer.
         */
        override fun isCoreMissing() = false
    }

    @Test
    fun readyScreenShowsItsRootAndSetsUpItsHooks() {
        val screen = Robolectric.buildActivity(ReadyScreen::class.java).setup().get()
        assertEquals(1, screen.roots.size)
        // The navigator's current page is the single root it made.
        assertSame(screen.roots.single(), screen.playerController.current())
        assertEquals(1, screen.backHandlers)
        assertEquals(1, screen.routeSetups)
        // the toolbar's player change sets the route button up again; the screen stays open
        screen.onToolbarPlayerChanged()
        assertEquals(2, screen.routeSetups)
        assertFalse(screen.isFinishing)

        screen.openExternalBrowser("https://example.org/show")
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/show", opened.dataString)
        // openPlayer starts WebViewActivity rather than a browser.
        screen.openPlayer("https://example.org/show", "Show")
        assertEquals(WebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** Robolectric's queryIntentActivityOptions gives null; the chooser needs the send targets' list. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class SendTargets : ShadowApplicationPackageManager() {
        @Implementation
        override fun queryIntentActivityOptions(caller: ComponentName?, specifics: Array<Intent>?, intent: Intent, flags: Int): List<ResolveInfo> =
            queryIntentActivities(intent, flags)
    }

    @Test
    @Config(shadows = [SendTargets::class])
    fun shareOpensTheChooserOnceThePlayerIsStarted() {
        val screen = Robolectric.buildActivity(ReadyScreen::class.java).setup().get()
        // The player is created before sharing, because the chooser is only reached once it is
        // started.
        PlayerInitializer().create(screen)
        var shown = false
        // The sheet's callback sets shown, which proves the chooser path ran.
        screen.share(ShareSheet("Now on U105") { shown = true })
        assertTrue(shown)
        // a track without artwork: its image cannot be loaded, and the text is shared alone
        shown = false
        // An empty image argument still ends in the callback.
        screen.share(ShareSheet("Now on U105", "") { shown = true })
        assertTrue(shown)
    }

    @Test
    fun nothingIsSetUpWithoutCore() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertTrue(screen.roots.isEmpty())
        assertEquals(0, screen.backHandlers)
        assertEquals(0, screen.routeSetups)
        // Creation started nothing, or started nothing that carries data.
        assertNull(shadowOf(screen).nextStartedActivity?.data)
    }

    private companion object {
        /**
         * Id of the content FrameLayout, also passed to the navigator as its container. The two
         * must match.
         */
        const val CONTAINER = 0x7f0a7003
    }
}
