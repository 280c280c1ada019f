package app.consent2

import android.app.Activity
import android.content.Intent
import app.core.internal.StationManager
import app.lifecycle2.AppLifecycleManager
import com.renvolia.templateapp.consent.view.activity.privacypolicy.PrivacyPolicyActivity
import consent4.ConsentEvent
import consent4.ConsentListener
import consent4.ConsentProviderBase
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * ConsentManager
 *
 * Consent manager
 *
 */
object ConsentManager : ConsentProviderBase<ConsentConfig>() {

    // Listeners
    private val listeners = CopyOnWriteArrayList<ConsentListener>(ArrayList())

    // Config
    private var config = ConsentConfig.getInstance()

    /**
     * Get the name of the consent manager
     *
     * @return name of the consent manager
     */
    override fun getName() = ""

    /**
     * Check if an vendor consent has been given
     *
     * @param vendorId id of the vendor
     *
     * @return true if given (always true)
     */
    override fun hasVendorConsent(vendorId: String) = true

    /**
     * Reset the SDK
     */
    override fun reset() {
        // Reset drops all listeners; later events reach no one until setListener is called again.
        listeners.clear()
    }

    /**
     * Clear
     */
    override fun showPreferences() {}

    /**
     * Set the consent listener
     *
     * @param listener listener to set
     */
    override fun setListener(listener: ConsentListener) {
        // Adding the same listener twice is ignored, so each listener gets every event once.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Show the privacy policy
     */
    override fun showConsentForm() {
        (AppLifecycleManager.getBaseActivity()?.let {
            // With no current activity the privacy policy screen is not shown and nothing else
            // happens.
            it.startActivity(
                    Intent(it, PrivacyPolicyActivity::class.java)
            )
        })
    }

    /**
     * Get initialise state
     *
     * @return initialise state (always INITIALISED)
     */
    override fun getInitState() = ConsentEvent.ConsentInitState.INITIALISED

    /**
     * Check if consent has been given
     */
    override fun isConsentGiven() = StationManager.needsPrivacyConsent()

    /**
     * On consent complete
     */
    fun onConsentComplete() {
        dispatchEvent(ConsentEvent.ConsentEventType.CONSENT_COMPLETE)
    }

    /**
     * Initialise
     */
    override fun init() {
        // Init always reports INITIALISED, and only to listeners already registered.
        dispatchInit(ConsentEvent.ConsentInitState.INITIALISED)
    }

    /**
     * Set config
     *
     * @param config config for consent
     */
    override fun setConfig(config: ConsentConfig) {
        this.config = config
    }

    /**
     * Accept consent
     */
    fun acceptConsent() {
        // The agreement is recorded before listeners are told, so a listener checking
        // isConsentGiven sees the new state.
        StationManager.agreePrivacyPolicy()
        dispatchEvent(ConsentEvent.ConsentEventType.CONSENT_COMPLETE)
    }

    /**
     * Block consent
     */
    fun blockConsent() {
        // Blocking records nothing with StationManager; it only tells listeners.
        dispatchEvent(ConsentEvent.ConsentEventType.CONSENT_COMPLETE_BLOCK)
    }

    /**
     * Dispatch event to listeners
     *
     * @param eventType type of event
     */
    private fun dispatchEvent(eventType: ConsentEvent.ConsentEventType) {
        // Listeners are called on the calling thread; the copy-on-write list lets a listener add
        // or remove listeners during dispatch.
        notifyListeners(ConsentEvent(this, eventType))
    }

    /**
     * Dispatch event with init state to listeners
     *
     * @param eventInitState init state
     */
    private fun dispatchInit(eventInitState: ConsentEvent.ConsentInitState) {
        notifyListeners(ConsentEvent(this, ConsentEvent.ConsentEventType.INIT, eventInitState))
    }

    /**
     * Notify listeners
     *
     * @param event event to notify listeners
     */
    private fun notifyListeners(event: ConsentEvent) = listeners.forEach { it.onConsentEvent(event) }

}
