package app.cast

import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.app.MediaRouteButton
import app.core.internal.StationManager
import app.player2.PlayerManager
import com.renvolia.framework.cast.v3.CastOptionsProvider
import com.renvolia.templateapp.view.activity.alarmsettings.AlarmSettingsActivity
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastManagerTest {

    @Test
    fun withoutPlayServicesTheRouteButtonStaysHidden() {
        val context = RuntimeEnvironment.getApplication()
        CastManager.init(context)
        assertFalse(CastManager.isAvailable)

        val button = MediaRouteButton(ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat))
        CastManager.attachMediaRouteButton(button)
        CastManager.refreshRoute()
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun optionsProviderNamesTheReceiverApp() {
        val options = CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication())
        assertEquals(CastConfig().getCastApplicationId(), options.receiverApplicationId)
    }

    /** A screen's toolbar watches the player for cast devices; it leaves the playlist where it is. */
    @Test
    fun aScreensToolbarLeavesThePlaylistWhereItIs() {
        val app = RuntimeEnvironment.getApplication()
        val server = FeedServer.start(0, File("stubs/feeds"))
        try {
            startedApp(app, server)
            val stations = StationManager.getStations()
            PlayerManager.setPlaylist(stations, 0)
            val screen = Robolectric.buildActivity(AlarmSettingsActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(stations[0], PlayerManager.currentService)
            // The screen's view models leave the process-wide alarm store's listeners.
            screen.pause().stop().destroy()
        } finally {
            PlayerManager.stopAll()
            server.close()
        }
    }
}
