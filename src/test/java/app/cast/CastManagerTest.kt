/*
 * Checks the cast pieces without a cast device. Without Play Services, CastManager reports itself
 * unavailable and hides any attached route button. The options provider names CastConfig's
 * receiver app. onAToolbarScreen serves the stub feeds, starts the app, opens
 * AlarmSettingsActivity, runs a check and closes everything. Its tests show that the toolbar's
 * watch on the player leaves the playlist alone, and that a route added to MediaRouter with the
 * receiver's cast category makes the toolbar's cast button visible.
 */
package app.cast

import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import app.core.internal.StationManager
import app.databinding.AlarmSettingsActivityBinding
import app.player2.PlayerManager
import com.google.android.gms.cast.CastMediaControlIntent
import com.renvolia.framework.cast.v3.CastOptionsProvider
import com.renvolia.templateapp.view.activity.alarmsettings.AlarmSettingsActivity
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CastManagerTest {

    @Test
    fun withoutPlayServicesTheRouteButtonStaysHidden() {
        // Robolectric has no Play Services, so init leaves cast unavailable.
        val context = RuntimeEnvironment.getApplication()
        CastManager.init(context)
        assertFalse(CastManager.isAvailable)

        // MediaRouteButton needs an AppCompat theme on its context.
        val button = MediaRouteButton(ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat))
        CastManager.attachMediaRouteButton(button)
        CastManager.refreshRoute()
        // A route refresh while cast is unavailable keeps the button hidden.
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun optionsProviderNamesTheReceiverApp() {
        val options = CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication())
        // The options must name the same receiver id that CastConfig gives.
        assertEquals(CastConfig().getCastApplicationId(), options.receiverApplicationId)
    }

    /** A screen's toolbar watches the player for cast devices; it leaves the playlist where it is. */
    @Test
    fun aScreensToolbarLeavesThePlaylistWhereItIs() {
        // The playlist is set before the screen opens; after the screen has set up, the current
        // service must still be its first station.
        onAToolbarScreen(beforeScreen = { PlayerManager.setPlaylist(StationManager.getStations(), 0) }) {
            assertEquals(StationManager.getStations()[0], PlayerManager.currentService)
        }
    }

    /** A cast device coming on the network shows the cast button of a screen's toolbar. */
    @Test
    fun aCastDeviceOnTheNetworkShowsTheToolbarsCastButton() = onAToolbarScreen { screen ->
        val app = RuntimeEnvironment.getApplication()
        // The content view's first child is the layout root, the one data binding is attached to.
        val root = screen.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val castButton = DataBindingUtil.getBinding<AlarmSettingsActivityBinding>(root)!!.toolbarContainer.castButton
        // No cast route exists yet, so the button starts hidden.
        assertEquals(View.GONE, castButton.visibility)

        // The control filter carries the cast category for the app's receiver id, so the router
        // counts this route as a matching cast device.
        val device = MediaRouteDescriptor.Builder("tv", "Living room TV")
            .addControlFilter(IntentFilter().apply { addCategory(CastMediaControlIntent.categoryForCast(CastConfig().getCastApplicationId())) })
            .build()
        // A bare provider whose descriptor publishes just that one route.
        MediaRouter.getInstance(app).addProvider(object : MediaRouteProvider(app) {}.apply {
            descriptor = MediaRouteProviderDescriptor.Builder().addRoute(device).build()
        })
        // Router callbacks are posted to the main looper, so idling lets them reach the toolbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, castButton.visibility)
    }

    /** Opens a screen with a toolbar on the served feeds, runs the check, and closes the screen. */
    private fun onAToolbarScreen(beforeScreen: () -> Unit = {}, check: (ActivityController<AlarmSettingsActivity>) -> Unit) {
        // Each call starts its own server and always closes it in the finally block.
        val server = FeedServer.start(0, File("stubs/feeds"))
        try {
            startedApp(RuntimeEnvironment.getApplication(), server)
            beforeScreen()
            val screen = Robolectric.buildActivity(AlarmSettingsActivity::class.java).setup()
            // Runs the work the screen's setup posted, before the check looks at the views.
            shadowOf(Looper.getMainLooper()).idle()
            check(screen)
            // The screen's view models leave the process-wide alarm store's listeners.
            screen.pause().stop().destroy()
        } finally {
            // Runs even when the check fails, so playback from one test never reaches the next.
            PlayerManager.stopAll()
            server.close()
        }
    }
}
