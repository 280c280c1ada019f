package alarm

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.core.internal.StationManager
import app.databinding.SettingsFragmentBinding
import app.generated.R
import app.navigation.DefaultNavigator
import app.navigation.PageView
import app.player2.PlayerManager
import app.startup.StartupFlow
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings page: a switch flipped on the page is stored (play on start plays the station when the start goes home); a confirmed account deletion reports its outcome; the terms row opens the terms page; the profile row opens the user's profile page. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val messages = mutableListOf<String>()

    private val vm = SettingsFragmentVM().apply {
        style = Styles.Style()
        strings = Languages.Language.Strings().apply { error_deleting_account = "could not delete"; account_deleted = "deleted" }
        primaryColor = ColorCode("#FF0000")
        setHost(object : SettingsFragmentVM.SettingsListener {
            override fun finishScreen() {}
            override fun showMessage(msg: String) { messages += msg }
            override fun showConfirmDialog(title: String, message: String, okText: String, cancelText: String, callback: (Boolean) -> Unit) = callback(true)
            override fun playStation(stationId: String, isPlaying: Boolean) {}
            override fun showError(msg: String) {}
            override fun showDebugMenu() {}
        })
    }

    private fun page(): SettingsFragmentBinding =
        DataBindingUtil.inflate<SettingsFragmentBinding>(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)), R.layout.fragment_settings, null, false).apply {
            setViewModel(vm)
            executePendingBindings()
        }

    @Test
    fun autoplaySwitchFlippedOnThePageIsStoredAndPlaysTheStationAtTheStart() {
        val server = FeedServer.start(0, File("stubs/feeds"))
        startedApp(app, server)
        StationManager.setContext(app)
        StationManager.setAutoPlayOnStartup(false)
        vm.downloadsEnabled.value = false
        val page = page()
        assertFalse(page.switchRow2.switchControl.isChecked)

        page.switchRow2.switchControl.performClick()

        assertTrue(StationManager.shouldAutoPlayOnStartup())
        // the start's route home, with no link to play, plays the current station
        StartupFlow.routeStartup(Robolectric.buildActivity(Activity::class.java).setup().get())
        val playing = PlayerManager.getCurrentService()?.getId()
        PlayerManager.stopAll()
        StartupFlow.clearState()
        server.close()
        assertEquals(StationManager.currentStation?.stationId, playing)
    }

    @Test
    fun confirmedAccountDeletionThatFailsShowsTheError() {
        vm.gdprAdsVisible.value = true
        page().row10.contentLayout.performClick()

        assertEquals(listOf("could not delete"), messages)
    }

    @Test
    fun theTermsRowOpensTheTermsPage() {
        val server = FeedServer.start(0, File("stubs/feeds"))
        startedApp(app, server)
        val opened = mutableListOf<List<Any?>>()
        DefaultNavigator.reset()
        DefaultNavigator.init(Proxy.newProxyInstance(PageView::class.java.classLoader, arrayOf(PageView::class.java)) { _, method, args ->
            if (method.name == "openPlayer") opened += args.toList()
            null
        } as PageView)
        vm.strings.settings_menu_option_terms = "Terms"
        vm.initialize(DefaultNavigator)
        page().row7.contentLayout.performClick()
        // the page's station observer and the navigator's view must not outlive the test
        vm.onCleared()
        DefaultNavigator.reset()
        server.close()

        assertEquals(listOf(listOf(StationManager.termsUrl, "Terms")), opened)
    }

    @Test
    fun profileRowOpensTheUsersProfilePage() {
        val opened = mutableListOf<List<Any?>>()
        DefaultNavigator.view = Proxy.newProxyInstance(PageView::class.java.classLoader, arrayOf(PageView::class.java)) { _, method, args ->
            if (method.name == "openPlayer") opened += args.toList()
            null
        } as PageView
        vm.strings.settings_menu_user_profile = "Profile"
        vm.initialize(DefaultNavigator)
        page().row8.contentLayout.performClick()
        DefaultNavigator.view = null

        // The served startup feeds name no profile page, so its link is empty; the page opens in the web view all the same.
        assertEquals(listOf(listOf(StationManager.createProfileLink().orEmpty(), "Profile")), opened)
    }
}
