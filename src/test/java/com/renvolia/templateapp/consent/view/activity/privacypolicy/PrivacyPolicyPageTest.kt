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
import com.renvolia.templateapp.view.activity.intro.IntroActivity
import consent4.ConsentEvent
import consent4.ConsentListener
import privacy.CalnoNiaFragment
import feedserver.FeedServer
import feedserver.online
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
 * the consent manager (onAcceptClicked records the agreement, then completes).
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private var server: FeedServer? = null

    @After
    fun tearDown() {
        ConsentManager.reset()
        GpCleaner.reset()
        StartupFlow.clearState()
        server?.close()
    }

    @Test
    fun thePrivacyPageShowsItsPagesAndAcceptReachesTheConsentManager() {
        // The launch on the served feeds initialises the core (and goes on to home).
        server = FeedServer.start(FeedServer.DEFAULT_PORT, File("stubs/feeds"))
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        OkHttpInitializer().create(app)
        online(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity::class.java)
        Robolectric.buildActivity(IntroActivity::class.java, launch).setup()
        val end = System.currentTimeMillis() + 15_000
        while (!AppBootstrap.state!!.isInitialised() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The consent manager opens the privacy page from the current screen.
        ConsentManager.stop()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, open?.component?.className)
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val accept = page.supportFragmentManager.fragments.single() as PrivacyPolicyFragment
        assertSame(LanguagesFeedRepo.strings, accept.binding.viewModel!!.strings)
        assertSame(StationManager.getStyle(), accept.binding.viewModel!!.style)
        assertEquals(LanguagesFeedRepo.strings.privacy_consent_title.orEmpty(), accept.binding.titleView.text.toString())

        // A first decline shows the declined page (a Hilt fragment with its own Hilt view model).
        page.binding.declineButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull((page.supportFragmentManager.fragments.single() as CalnoNiaFragment).view)

        val events = mutableListOf<ConsentEvent.ConsentEventType>()
        ConsentManager.setListener(object : ConsentListener {
            override fun onConsentEvent(event: ConsentEvent) {
                events += event.consentEvent
            }
        })
        page.binding.acceptButton.performClick()
        assertEquals(listOf(ConsentEvent.ConsentEventType.CONSENT_COMPLETE, ConsentEvent.ConsentEventType.CONSENT_COMPLETE), events)
    }
}
