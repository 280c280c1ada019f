/*
 * Drives three consent providers, Commanders Act, Sourcepoint and OneTrust, through their
 * callbacks and checks the ConsentEventType values each reports to a ConsentListener. Each
 * provider is reached statically, so every test calls its reset first. It then attaches the
 * application context and sets the recorder, which appends every event it receives to events.
 */
package consent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.lifecycle2.AppLifecycleManager
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import consent4.ConsentEvent.ConsentEventType
import consent4.ConsentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.onetrust.OneTrustConfig
import sdk.onetrust.OneTrustConsentManager
import consent5.ConsentManager as SourcepointConsentManager

@RunWith(RobolectricTestRunner::class)
class ConsentProvidersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fresh list for each test instance; assertions compare it with the exact sequence expected.
     */
    private val events = mutableListOf<ConsentEventType>()
    private val recorder = object : ConsentListener {
        override fun onConsentEvent(event: consent4.ConsentEvent) {
            events += event.consentEvent
        }
    }

    @Test
    fun commandersActCompletesOnceAndAsksAgainWhenThePrivacySettingsChange() {
        CommandersActConsentProvider.reset()
        CommandersActConsentProvider.attach(context)
        CommandersActConsentProvider.setListener(recorder)

        // Not initialised: stop() must still release whoever waits for consent.
        CommandersActConsentProvider.showConsentForm()
        assertEquals(listOf(ConsentEventType.CONSENT_COMPLETE), events)

        events.clear()
        // The second identical update adds nothing: two calls give one CONSENT_COMPLETE, so
        // completion is reported once until consent is made outdated.
        CommandersActConsentProvider.consentUpdated(mapOf("1" to "1"))
        CommandersActConsentProvider.consentUpdated(mapOf("1" to "1"))
        assertEquals(listOf(ConsentEventType.CONSENT_COMPLETE), events)
        assertTrue(CommandersActConsentProvider.isConsentComplete())

        // consentOutdated clears completion, after which the next update, here with a different
        // map, reports CONSENT_COMPLETE again.
        CommandersActConsentProvider.consentOutdated()
        assertFalse(CommandersActConsentProvider.isConsentComplete())
        CommandersActConsentProvider.consentUpdated(mapOf("1" to "0"))
        assertEquals(listOf(ConsentEventType.CONSENT_COMPLETE, ConsentEventType.CONSENT_COMPLETE), events)
    }

    @Test
    fun sourcepointKeepsTheConsentItReceivedAndFinishesTheFlow() {
        SourcepointConsentManager.reset()
        SourcepointConsentManager.attachContext(context)
        SourcepointConsentManager.setListener(recorder)
        assertTrue(SourcepointConsentManager.isConsentGiven())   // still to be collected

        // One GDPR consent whose grants hold only vendor-1, granted. vendor-2 is absent, so
        // hasVendorConsent is false for it.
        val consents = SPConsents(SPGDPRConsent(GDPRConsent("CPabc", mapOf("vendor-1" to GDPRPurposeGrants(true)))))
        val client = SourcepointConsentManager.ConsentClient()
        // onConsentReady then onSpFinished, in that order; together they produce a single
        // CONSENT_COMPLETE.
        client.onConsentReady(consents)
        client.onSpFinished(consents)

        assertTrue(SourcepointConsentManager.hasVendorConsent("vendor-1"))
        assertFalse(SourcepointConsentManager.hasVendorConsent("vendor-2"))
        assertFalse(SourcepointConsentManager.isConsentGiven())
        assertEquals(listOf(ConsentEventType.CONSENT_COMPLETE), events)
    }

    @Test
    fun oneTrustHearsConsentUpdatesAfterTheLauncherAndALaterPageClose() {
        OneTrustConsentManager.reset()
        OneTrustConsentManager.attachContext(context)
        OneTrustConsentManager.setConfig(OneTrustConfig(AppLifecycleManager, "", "", ""))
        OneTrustConsentManager.init()
        OneTrustConsentManager.setListener(recorder)

        // The launcher opens the home page and finishes; a page opened over home is then closed.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup()
        // This second activity stands for home. It stays alive while the launcher and then a later
        // page are finished and destroyed.
        Robolectric.buildActivity(Activity::class.java).setup()
        launcher.get().finish()
        launcher.pause().stop().destroy()
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        page.get().finish()
        page.pause().stop().destroy()

        // The update arrives as a broadcast. Idling the main looper delivers it before the check,
        // which expects exactly one CONSENT_COMPLETE.
        context.sendBroadcast(Intent("OTConsentUpdated"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ConsentEventType.CONSENT_COMPLETE), events)
    }
}
