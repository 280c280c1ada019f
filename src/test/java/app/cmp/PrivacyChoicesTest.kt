/*
 * Runs the start with a DIDOMI consent platform written into a temporary copy of the startup feed.
 * The test accepts the consent notice, checks the start moves on to home, opens settings from the
 * drawer and uses its privacy choices row. It then accepts the preferences dialog and reads the
 * kept consent status and id back from CMPRepo. tearDown clears consent, startup and consent
 * config state, then closes the server.
 */
package app.cmp

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import alarm.AlarmFragment
import app.consent.ConsentConfig
import app.consent.ConsentManager
import app.core.internal.StationManager
import app.databinding.SettingsFragmentBinding
import app.startup.StartupFlow
import com.renvolia.templateapp.view.activity.home.HomeActivity
import consent4.ConsentEvent.ConsentEventType
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.tapDrawerRow
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Job 27: the start asks for consent with the startup feed's consent platform and goes on once it is given; settings' privacy choices open the startup feed's consent platform's preferences; the choice made there is kept and read back. */
@RunWith(RobolectricTestRunner::class)
class PrivacyChoicesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * replaceFirst edits only the first match; without a match the feed asks for no consent and no
     * dialog would appear.
     */
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        val startup = File(dir, "startup/com.renvolia.u105.json")
        startup.writeText(startup.readText().replaceFirst("\"privacyConsentRequired\": false,", "\"privacyConsentRequired\": true, \"cmp\": {\"type\": \"DIDOMI\"},"))
    }
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server on the
     * edited feeds.
     */
    private val server = FeedServer.start(0, feeds)

    @After
    fun tearDown() {
        CMPRepo.clearConsentState()
        StartupFlow.clearState()
        ConsentManager.setConfig(ConsentConfig.getDefault())
        server.close()
    }

    @Test
    fun settingsPrivacyChoicesOpenThePreferencesAndTheChoiceIsKept() {
        startedApp(app, server)
        StationManager.setContext(app)
        // The consent platform is shown first, so routeStartup finds a notice to present.
        CMPRepo.showCmp(StationManager.getCMP())   // as the start does once the startup feed is in
        // the start asks for consent with the platform's notice and goes on home once it is given
        StartupFlow.routeStartup(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Gives the accepted consent time to let the start route to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The start must have launched HomeActivity, and only after the notice was accepted.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // Home is built without the start's intent; the test needs only its drawer and settings.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        tapDrawerRow(home, "Settings")
        // Settings are shown inside AlarmFragment, and its view carries the settings binding.
        val settings = DataBindingUtil.getBinding<SettingsFragmentBinding>(home.supportFragmentManager.find(AlarmFragment::class.java)!!.requireView())!!
        // The test takes row5 to be the privacy choices row, which must be visible.
        assertEquals(View.VISIBLE, settings.row5.root.visibility)

        settings.row5.contentLayout.performClick()
        val preferences = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The preferences dialog is recognised by its title.
        assertEquals("Privacy", shadowOf(preferences).title)
        preferences.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the posted consent callbacks run before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The accepted preferences are kept: the status reads as complete.
        assertEquals(ConsentEventType.CONSENT_COMPLETE, CMPRepo.getConsentStatus())
        // The consent id recorded for the agreed choice is read back as well.
        assertEquals("didomi-stand-in:agreed", CMPRepo.getConsentId())
        screen.pause().stop().destroy()   // its home page would hear later tests' feeds
    }
}
