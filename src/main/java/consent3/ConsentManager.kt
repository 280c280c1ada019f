/*
 * Wraps the UMP consent SDK as a singleton provider. initialize(context) stores a weak context and
 * the private prefs file, setConfig supplies the activity host, and init() requests a consent info
 * update whose callbacks set status and broadcast an INIT event. showConsentForm() shows a
 * dismissible form; on dismissal, with or without an error, it stores a completion flag and sends
 * CONSENT_COMPLETE. Listeners are held in a copy-on-write list, and every event goes to each of
 * them in registration order.
 */
package consent3

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.log.logDebug
import app.log.logFatal
import consent4.ConsentEvent
import consent4.ConsentListener
import consent4.ConsentProviderBase
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import ump.ConsentInformation
import ump.ConsentRequestParameters
import ump.FormError
import ump.UmpFormHelper

object ConsentManager : ConsentProviderBase<ConsentConfig>() {
    /**
     * Stays null until init() runs with an activity, and becomes null again if
     * getConsentInformation returns null. Both consent queries treat null as no consent.
     */
    private var consentInfo: ConsentInformation? = null


    private fun onInitialised() {
        status = ConsentEvent.ConsentInitState.INITIALISED
        notifyInitStatus(status)
    }

    private fun onConsentFormError(formError: FormError) {
        logFatal("%s: %s".format(formError.errorCode, formError.message))
        status = ConsentEvent.ConsentInitState.ERROR
        notifyInitStatus(status)
    }

    private fun notifyConsentComplete() {
        dispatchEvent(ConsentEvent(this, ConsentEvent.ConsentEventType.CONSENT_COMPLETE))
    }

    private fun dispatchEvent(event: ConsentEvent) {
        for (listener in listeners) {
            listener.onConsentEvent(event)
        }
    }

    private fun notifyInitStatus(state: ConsentEvent.ConsentInitState) {
        dispatchEvent(ConsentEvent(this, ConsentEvent.ConsentEventType.INIT, state))
    }

    private fun saveConsentComplete() {
        // Before initialize() prefs is null and nothing is written, though notifyConsentComplete()
        // still runs afterwards.
        prefs?.edit()?.apply {
            putBoolean(PREF_CONSENT_COMPLETE, true)
            apply()
        }
    }

    /**
     * A form error is only logged; the flow is still recorded and announced as complete.
     */
    private fun onConsentFormDismissed(formError: FormError?) {
        formError?.let { error ->
            logFatal("%s: %s".format(error.errorCode, error.message))
        }
        saveConsentComplete()
        notifyConsentComplete()
    }

    private fun logConsentFormResult(formError: FormError?) {
        formError?.let { error ->
            logFatal("%s: %s".format(error.errorCode, error.message))
        }
    }

    private lateinit var context: WeakReference<Context>

    private var prefs: SharedPreferences? = null

    /**
     * Reads the TCF purpose-consent string from the default preferences, returning "" when the
     * context was collected or the key is absent. Before initialize(), the lateinit context throws
     * instead.
     */
    override fun getName() =
        context.get()?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .getString("IABTCF_PurposeConsents", "")
        } ?: ""

    override fun hasVendorConsent(vendorId: String): Boolean =
        consentInfo != null && consentInfo?.canRequestAds() == true

    override fun reset() {}

    override fun showPreferences() {
        val currentActivity = config.lifecycleManager?.activity
        if (currentActivity == null) {
            logDebug("Could not show consent, current activity is null")
            notifyConsentComplete()
        } else {
            // Unlike showConsentForm(), the result here is only logged: no completion flag is saved and no
            // event is sent.
            UmpFormHelper.showForm(currentActivity, ::logConsentFormResult)
        }
    }

    override fun setListener(listener: ConsentListener) {
        // Duplicates are skipped, so registering the same listener twice still delivers each event
        // once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun showConsentForm() {
        val currentActivity = config.lifecycleManager?.activity
        // Completion is still announced, so listeners waiting for the form are not left hanging.
        if (currentActivity == null) {
            logDebug("Could not show consent, current activity is null")
            notifyConsentComplete()
        } else {
            UmpFormHelper.showDismissibleForm(currentActivity, ::onConsentFormDismissed)
        }
    }

    override fun getInitState(): ConsentEvent.ConsentInitState = status

    override fun isConsentGiven(): Boolean {
        // Before onInitialised() runs, status is UNKNOWN or ERROR, so the answer is false no
        // matter what consentInfo holds.
        if (status != ConsentEvent.ConsentInitState.INITIALISED) {
            logDebug("Google UMP SDK not initialised, state = ${status.name}")
            return false
        }
        return consentInfo != null && consentInfo?.consentStatus == 2
    }

    override fun init() {
        val currentActivity = config.lifecycleManager?.activity
        if (currentActivity == null) {
            logDebug("Could not init consent provider, current activity is null")
            // A missing activity ends init at once with status ERROR, and listeners learn of it
            // through an INIT event.
            status = ConsentEvent.ConsentInitState.ERROR
            notifyInitStatus(status)
        } else {
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(config.underAgeOfConsent)
                .build()
            // The update's callbacks set status, and consentInfo gets the object once
            // requestConsentInfoUpdate returns. If getConsentInformation returns null, no callback
            // is registered and status keeps its old value.
            consentInfo = UmpFormHelper.getConsentInformation(currentActivity.applicationContext)?.let {
                it.requestConsentInfoUpdate(currentActivity, params, ::onInitialised, ::onConsentFormError)
                it
            }
        }
    }

    /**
     * Must run before getName(). The weak reference lets the Context be collected, after which
     * getName() returns "".
     */
    fun initialize(context: Context) {
        this.context = WeakReference(context)
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun setConfig(config: ConsentConfig) { this.config = config }

    private const val PREFS_NAME = "google_ump_consent_setting_prefs"
    private const val PREF_CONSENT_COMPLETE = "consent_complete"

    private var status: ConsentEvent.ConsentInitState = ConsentEvent.ConsentInitState.UNKNOWN
    /**
     * Copy-on-write iteration in dispatchEvent walks a snapshot, so listeners added during a
     * dispatch do not disturb the loop.
     */
    private val listeners = CopyOnWriteArrayList<ConsentListener>()
    /**
     * The default config has no activity host, so init() and both form methods take their
     * null-activity branch until setConfig() replaces it.
     */
    private var config = ConsentConfig.default
}
