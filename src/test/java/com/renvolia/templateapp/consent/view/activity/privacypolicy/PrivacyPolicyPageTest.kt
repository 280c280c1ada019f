/*
 * Runs the real launch against a FeedServer on the default port: the androidx startup provider and
 * the OkHttp initializer run, the device is marked online, IntroActivity is started, and the test
 * polls until AppBootstrap reports the core initialised. Started activities are read from
 * Robolectric's queue and built by hand, so each test decides which screen comes up next.
 * ConsentManager, GpCleaner and StartupFlow keep state between tests, so tearDown resets them and
 * closes the server.
 */
package com.renvolia.templateapp.consent.view.activity.privacypolicy

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import app.consent2.ConsentManager
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.privacy.PrivacyPolicyFragment
import app.generated.AppBootstrap
import app.startup.StartupFlow
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.activity.intro.IntroActivity
import consent4.ConsentEvent
import consent4.ConsentListener
import privacy.CalnoNiaFragment
import feedserver.FeedServer
import feedserver.online
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Once the launch has initialised the core, the consent manager opens the privacy page: its accept
 * page shows the served strings (its view model comes from the Hilt view-model factory, which
 * sets its strings, style and colour), a decline shows the declined page, and accepting reaches
 * the consent manager (onAcceptClicked records the agreement, then completes). Where the startup
 * feed asks for consent, the start opens the privacy page and goes on home once it is accepted.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyPageTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by launch; null when a test never launched, which tearDown allows for.
     */
    private var server: FeedServer? = null

    @After
    fun tearDown() {
        ConsentManager.reset()
        GpCleaner.reset()
        StartupFlow.clearState()
        server?.close()
    }

    /** The launch on [feeds], until it has initialised the core (and routed the start on). */
    private fun launch(feeds: File) {
        // The default port, not a random one.
        server = FeedServer.start(FeedServer.DEFAULT_PORT, feeds)
        // Runs the androidx startup initializers the way a real launch does through the provider's
        // authority.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        OkHttpInitializer().create(app)
        online(app)
        // A launcher MAIN intent aimed at IntroActivity, as the home screen would send it.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity::class.java)
        Robolectric.buildActivity(IntroActivity::class.java, launch).setup()
        // Deadline of 15 seconds of real time; each round moves the main looper 100 ms and sleeps
        // 20 ms. Nothing here fails on timeout, so a slow start only shows up in later asserts,
        // and the bang throws if no state exists yet.
        val end = System.currentTimeMillis() + 15_000
        while (!AppBootstrap.state!!.isInitialised() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun thePrivacyPageShowsItsPagesAndAcceptReachesTheConsentManager() {
        // The launch on the served feeds initialises the core (and goes on to home).
        launch(File("stubs/feeds"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // nextStartedActivity removes the intent it returns, so this empties the queue and the
        // next read sees only the consent form's start.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The consent manager opens the privacy page from the current screen.
        ConsentManager.showConsentForm()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, open?.component?.className)
        // Builds the privacy page from the intent the consent manager recorded.
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val accept = page.supportFragmentManager.fragments.single() as PrivacyPolicyFragment
        assertSame(LanguagesFeedRepo.strings, accept.binding.viewModel!!.strings)
        assertSame(StationManager.getStyle(), accept.binding.viewModel!!.style)
        // A null title is expected to show as empty text.
        assertEquals(LanguagesFeedRepo.strings.privacy_consent_title.orEmpty(), accept.binding.titleView.text.toString())

        // A first decline shows the declined page (a Hilt fragment with its own Hilt view model).
        page.binding.declineButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull((page.supportFragmentManager.fragments.single() as CalnoNiaFragment).view)

        // The listener is set after the decline, so only events from the accept are recorded.
        val events = mutableListOf<ConsentEvent.ConsentEventType>()
        ConsentManager.setListener(object : ConsentListener {
            override fun onConsentEvent(event: ConsentEvent) {
                events += event.consentEvent
            }
        })
        page.binding.acceptButton.performClick()
        // One accept produces two CONSENT_COMPLETE events.
        assertEquals(listOf(ConsentEvent.ConsentEventType.CONSENT_COMPLETE, ConsentEvent.ConsentEventType.CONSENT_COMPLETE), events)
    }

    @Test
    fun onTheStartAcceptingGoesOnHomeOnTheDefaultStation() {
        // The startup feed asks for consent; a default station was picked on an earlier start.
        val feeds = Files.createTempDirectory("feeds").toFile()
        File("stubs/feeds").copyRecursively(feeds, overwrite = true)
        val startup = File(feeds, "startup/com.renvolia.u105.json")
        // Plain text replace: it needs this exact spacing, and if the stub is written differently
        // nothing changes and consent stays off.
        startup.writeText(startup.readText().replace("\"privacyConsentRequired\": false", "\"privacyConsentRequired\": true"))
        // commit writes synchronously, so the default station is saved before the launch reads it.
        app.getSharedPreferences("AppSettings", 0).edit().putString("default_custom_station", "u105classic").commit()
        launch(feeds)

        // With consent required, the first start after launch is the privacy page.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, open?.component?.className)
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, open).setup().get()
        page.binding.acceptButton.performClick()
        // Gives the accept's posted work 400 ms of looper time to route on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(page.isFinishing)
        assertFalse(StationManager.needsPrivacyConsent())
        // The start opened on the default station.
        assertEquals("u105classic", StationManager.currentStation?.stationId)
    }
}
