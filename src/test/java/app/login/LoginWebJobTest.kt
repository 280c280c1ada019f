package app.login

import android.os.Looper
import app.generated.AppBootstrap
import app.generated.R
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.framework.mvvvm.view.AIMWebView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.ninessologin.view.activity.loginwebview.LoginWebViewActivity
import com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM
import feedserver.FeedServer
import feedserver.idleUntil
import java.io.File
import java.net.URL
import login.SsoLoginService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 28: the login screen loads the served SSO login page; its redirect back with a code is traded for tokens and the profile, which signs the user in (the state the settings page reads), and the start goes on; logging out on the settings page signs the user out. */
@RunWith(RobolectricTestRunner::class)
class LoginWebJobTest {

    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        SsoLoginService.cleanUp()
        SsoLoginService.refresh()
        SsoLoginService.loginState2.value = false
        server.close()
    }

    @Test
    fun theRedirectWithACodeSignsTheUserIn() {
        val app = RuntimeEnvironment.getApplication()
        OkHttpInitializer().create(app)
        var startGoesOn = false
        val sso = Startup.NineGroupSSOLogin().apply { baseUrl = "${server.baseUrl()}/sso"; clientId = "u105-#PLATFORM#"; callbackUri = "${server.baseUrl()}/sso/callback" }
        SsoLoginService.init(sso, app.getSharedPreferences("sso", 0)) { startGoesOn = true }
        AppBootstrap.state!!.initialised = true
        val activity = Robolectric.buildActivity(LoginWebViewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val web = activity.findViewById<AIMWebView>(R.id.login_web_view)
        val loginUrl = shadowOf(web).lastLoadedUrl
        assertTrue(loginUrl, URL(loginUrl).readText().contains("${server.baseUrl()}/sso/callback"))
        assertNotEquals(true, SsoLoginService.loginState2.value)

        shadowOf(web).webViewClient.onPageFinished(web, "${server.baseUrl()}/sso/callback?code=listener7")
        idleUntil("the sign-in") { startGoesOn }

        assertEquals(true, SsoLoginService.loginState2.value)
        assertEquals("listener7", SsoLoginService.getLabel())
        assertTrue(startGoesOn)

        // the settings page's log out row signs the user out
        SettingsFragmentVM().logout()
        assertEquals(false, SsoLoginService.loginState2.value)
    }
}
