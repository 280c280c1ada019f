package app.login

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.mediarouter.media.MediaRouter
import androidx.startup.InitializationProvider
import alarm.AlarmFragment
import app.core2.GpCleaner
import app.databinding.DrawerBinding
import app.databinding.SettingsFragmentBinding
import app.generated.R
import app.startup.StartupFlow
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.framework.mvvvm.view.AIMWebView
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.ninessologin.view.activity.loginwebview.LoginWebViewActivity
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.activity.intro.IntroActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.online
import java.io.File
import java.net.URL
import java.nio.file.Files
import login.SsoLoginService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Job 28: with a startup feed whose login is required, the launch opens the SSO login page; the
 * name given there signs the user in and the start goes home, where the settings page's profile row
 * opens the user's profile page; its log out row signs the user out with the sign-in service, and
 * the drawer header's login opens the login page again, where another user signs in and home opens on
 * the default station.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWebJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        // the login is required, with the feed server's sign-in service; the profile page names the user
        val startup = File(dir, "startup/com.renvolia.u105.json")
        startup.writeText(JSONObject(startup.readText())
            .put("login", JSONObject().put("loginApp", "REQUIRED").put("profileUrl", "{{base}}/pages/about.html?user=#USERID#&asid=#ASID#"))
            .put("nineGroupLoginSSO", JSONObject().put("baseUrl", "{{base}}/sso").put("clientId", "u105-#PLATFORM#").put("callbackUri", "{{base}}/sso/callback"))
            .toString())
    }
    private val server = FeedServer.start(FeedServer.DEFAULT_PORT, feeds)
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds, and the login-required startup must not reach the next test
        home?.destroy()
        StartupFeedRepo.cleanUp()
        SsoLoginService.cleanUp()
        SsoLoginService.loginState2.value = false
        GpCleaner.reset()
        StartupFlow.clearState()
        server.close()
    }

    private fun next(): Intent {
        var next: Intent? = null
        idleUntil("the next screen") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Gives [name] on the login page the intent opens: the page redirects to the callback with it as the code;
     * then closes the login screen.
     */
    private fun signIn(login: Intent, name: String): Intent {
        assertEquals(LoginWebViewActivity::class.java.name, login.component?.className)
        val screen = Robolectric.buildActivity(LoginWebViewActivity::class.java, login).setup()
        val web = screen.get().findViewById<AIMWebView>(R.id.login_web_view)
        idleUntil("the login page") { shadowOf(web).lastLoadedUrl != null }
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        assertTrue(page, page.contains("${server.baseUrl()}/sso/callback"))
        shadowOf(web).webViewClient.onPageFinished(web, "${server.baseUrl()}/sso/callback?code=$name")
        val next = next()
        // the login screen, closed once the user is in, clears the login page's web cache
        screen.pause().stop().destroy()
        assertTrue("the web cache is cleared", shadowOf(web).wasClearCacheCalled())
        return next
    }

    @Test
    fun aUserSignsInLogsOutAndAnotherSignsIn() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        OkHttpInitializer().create(app)
        StartupFeedRepo.cleanUp()
        StartupFeedRepo.clearCurrentStation()
        online(app)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity::class.java)
        Robolectric.buildActivity(IntroActivity::class.java, launcher).setup()

        val toHome = signIn(next(), "ann")
        assertEquals(HomeActivity::class.java.name, toHome.component?.className)
        assertEquals("ann", SsoLoginService.getLabel())
        // the media router is process-wide: one left by an earlier test holds a dead platform router
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().also { home = it }.get()
        val menu = home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        val drawer = DataBindingUtil.findBinding<DrawerBinding>(home.findViewById(R.id.drawerFrame))!!
        menu.openDrawer(GravityCompat.START, false)
        drawer.drawerAvatar.performClick()
        idleUntil("the settings page") { home.supportFragmentManager.find(AlarmFragment::class.java)?.view != null }
        val settings = DataBindingUtil.getBinding<SettingsFragmentBinding>(home.supportFragmentManager.find(AlarmFragment::class.java)!!.requireView())!!

        // the profile row opens the signed-in user's profile page; the user's id fills only the user token
        settings.row8.contentLayout.performClick()
        assertEquals("${server.baseUrl()}/pages/about.html?user=ann&asid=", next().getStringExtra("url"))

        // log out: the sign-in service is told
        settings.row9.contentLayout.performClick()
        idleUntil("the logout call") { server.requests.any { it.startsWith("GET /sso/api/logout?client_id=u105-android") } }
        assertEquals(false, SsoLoginService.loginState2.value)

        // the drawer header's login opens the login page; the app, torn down by the log out, starts again on the way
        menu.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the header has a size to tap", drawer.drawerBackground.width > 0 && drawer.drawerBackground.height > 0)
        drawer.drawerBackground.performClick()
        Robolectric.buildActivity(LoginWebViewActivity::class.java, next()).setup()
        Robolectric.buildActivity(IntroActivity::class.java, next()).setup()
        val toSecondHome = signIn(next(), "bob")
        assertEquals(HomeActivity::class.java.name, toSecondHome.component?.className)
        assertEquals("bob", SsoLoginService.getLabel())

        // the second home is on the default station: its play bar shows the track the station has on air
        this.home?.destroy()
        val second = Robolectric.buildActivity(HomeActivity::class.java, toSecondHome).setup().also { this.home = it }.get()
        idleUntil("the default station on the play bar") { second.findViewById<TextView>(R.id.playbarTitle).text.toString() == "Harbour Lights" }
    }
}
