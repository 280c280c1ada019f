/*
 * Checks ConsentManager with the default consent provider: load reports INIT to its listeners and
 * grants vendor consent through the VendorConsentApi that the ad source uses.
 * PrivacyPolicyActivityVM's decline and accept clicks then reach the same listeners. A reset drops
 * every listener, so a later completion from the provider is heard by no one. The default config
 * is restored at the end for other tests.
 */
package app.consent

import com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM
import consent4.ConsentEvent
import consent4.ConsentEvent.ConsentEventType
import consent4.ConsentListener
import consent4.VendorConsentApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.consent2.ConsentManager as DefaultConsentProvider

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    @Test
    fun privacyScreenChoicesReachTheManagersListenersAndTheAdSourcesConsentApi() {
        // Keeps the type of every event in the order it arrived.
        val events = mutableListOf<ConsentEventType>()
        val recorder = object : ConsentListener {
            override fun onConsentEvent(event: ConsentEvent) {
                events += event.consentEvent
            }
        }
        // What AdSourceProvider hands the ad player as its consent api.
        val adConsentApi: VendorConsentApi = ConsentManager
        // Without a loaded config, vendor consent is not given.
        assertFalse(adConsentApi.hasVendorConsent("vendor"))

        ConsentManager.setConfig(ConsentConfig(DefaultConsentProvider))
        ConsentManager.addListener(recorder)
        // Load reports one INIT event and sets the status to INITIALISED.
        ConsentManager.load()
        assertEquals(ConsentEvent.ConsentInitState.INITIALISED, ConsentManager.consentStatus)
        assertEquals(listOf(ConsentEventType.INIT), events)
        // The same api object now grants vendor consent.
        assertTrue(adConsentApi.hasVendorConsent("vendor"))

        // A first decline only shows the declined page; a second one blocks.
        val screen = PrivacyPolicyActivityVM()
        // The first decline emits nothing new.
        screen.onDeclineClicked()
        assertEquals(listOf(ConsentEventType.INIT), events)
        screen.onDeclineClicked()
        // The second decline completes consent as blocked.
        assertEquals(ConsentEventType.CONSENT_COMPLETE_BLOCK, events.last())
        // Accepting afterwards completes consent normally.
        screen.onAcceptClicked()
        assertEquals(ConsentEventType.CONSENT_COMPLETE, events.last())

        // reset drops every listener, the provider's included.
        events.clear()
        ConsentManager.reset()
        // The provider completing after reset reaches no listener.
        DefaultConsentProvider.onConsentComplete()
        assertTrue(events.isEmpty())
        // Restores the default config, as ConsentManager is shared by the whole process.
        ConsentManager.setConfig(ConsentConfig.getDefault())
    }
}
