/*
 * Adapts the TCConsent SDK to the consent provider interface. attach supplies a context and a
 * private preferences file, and setConfig supplies the site, privacy and language settings. init
 * then registers this object for SDK callbacks and configures the SDK inside asyncTask. The init
 * state moves from UNKNOWN to INITIALISED or ERROR and is broadcast to listeners as an INIT event.
 * A stored consent_complete flag, mirrored in memory by consentGiven, is set or cleared by SDK
 * callbacks. Form and preference requests answer with a CONSENT_COMPLETE event whenever the SDK is
 * not ready or consent already exists.
 */
package consent

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.buildinfo.BuildConfigFields
import app.extensions.asyncTask
import app.log.LogUtils
import app.logging.api.LogLevel
import com.zentatix.lib.consent.TCConsent
import com.zentatix.lib.consent.TCPrivacyCallbacks
import com.zentatix.lib.consent.TCPrivacyCenter
import com.zentatix.lib.core.TCDebug
import consent4.ConsentEvent
import consent4.ConsentEvent.ConsentInitState.ERROR
import consent4.ConsentEvent.ConsentInitState.INITIALISED
import consent4.ConsentEvent.ConsentInitState.UNKNOWN
import consent4.ConsentListener
import consent4.ConsentProviderBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [ConsentProviderBase] implementation for the Commanders Act consent SDK
 */
object CommandersActConsentProvider : ConsentProviderBase<ConsentConfig>(), TCPrivacyCallbacks {

    /**
     * Written only by init's coroutine and task; every public entry point checks it before using
     * the SDK.
     */
    private var state: ConsentEvent.ConsentInitState = UNKNOWN

    /// Internal ///
    private lateinit var context: WeakReference<Context>
    private var config: ConsentConfig = ConsentConfig.default

    /**
     * In-memory mirror of consent_complete. It is seeded in init, set true by consentUpdated and
     * cleared by the outdated and changed callbacks.
     */
    private var consentGiven = false

    private val listeners = CopyOnWriteArrayList<ConsentListener>()

    /**
     * Null until attach runs; until then every read of consent_complete gives false and every
     * write does nothing.
     */
    private var prefs: SharedPreferences? = null

    /// Consent ///
    override fun isConsentGiven(): Boolean {
        // Before init succeeds, this reports false whatever the stored flag says.
        if (state != INITIALISED) {
            LogUtils.logDebug(this, "Commanders Act SDK not initialised, state = ${state.name}")
            return false
        }

        return !isConsentComplete()
    }

    private fun markConsentComplete() {
        val editor = prefs?.edit()
        if (editor != null) {
            editor.putBoolean("consent_complete", true)
            editor.apply()
        }
    }

    private fun clearConsentFlag() {
        consentGiven = false
        val editor = prefs?.edit()
        editor?.putBoolean("consent_complete", false)
        editor?.apply()
    }

    /**
     * Reads only the stored flag, so it is false before attach or when nothing has been recorded.
     */
    fun isConsentComplete(): Boolean {
        val preferences = prefs
        return preferences?.getBoolean("consent_complete", false) ?: false
    }

    private fun grantConsent() {
        markConsentComplete()
        notifyConsentComplete()
    }

    override fun hasVendorConsent(vendorId: String): Boolean {
        LogUtils.logVerbose(this, "Vendor consent:")
        // Matches the vendorId by substring in the JSON text the SDK returns, without parsing it.
        val tcConsent = TCConsent.getInstance().consentAsJson
        LogUtils.logVerbose(this, tcConsent)
        return tcConsent.contains(vendorId)
    }

    override fun getName(): String = when (state) {
            INITIALISED -> {
                // Reads IABTCF_TCString from the app's default shared preferences, not from the
                // private file. Gives an empty string when the context is gone, the key is absent
                // or init has not succeeded.
                val preferences = context.get()?.let { PreferenceManager.getDefaultSharedPreferences(it) }
                preferences?.getString("IABTCF_TCString", "") ?: ""
            }

            else -> ""
        }

    /// Init ///
    override fun getInitState(): ConsentEvent.ConsentInitState = if (state == INITIALISED) INITIALISED else if (state == ERROR) ERROR else state

    /**
     * attach must run first, because context is lateinit and is read here. setConfig should also
     * come first, because config is read inside the setup block.
     */
    override fun init() {
        // Seeds consentGiven from storage, so on a later launch showConsentForm can skip the form.
        consentGiven = isConsentComplete()
        // Maps the LOG_LEVEL build field onto the SDK's debug output before any other SDK call.
        applyDebugLevel(LogLevel.fromValue(BuildConfigFields.getIntegerField(context.get(), "LOG_LEVEL")))
        CoroutineScope(Dispatchers.Main).launch { // init preparation
            var failed = false
            // The success path after await runs in the coroutine launched on Main. On failure,
            // ERROR is set and notified from inside the asyncTask block instead.
            asyncTask {
                try {
                    TCConsent.getInstance().registerCallback(this@CommandersActConsentProvider)

                    TCConsent.getInstance()
                        .setSiteIDPrivacyIDAppContext(
                            config.siteId,
                            config.privacyId,
                            context.get()?.applicationContext
                        )

                    TCConsent.getInstance().setLanguage(config.languageCode)
                    TCConsent.getInstance().useCustomPublisherRestrictions()
                    TCConsent.getInstance().deactivateBackButton = true

                } catch (e: Exception) {
                    LogUtils.logError(this@CommandersActConsentProvider, e)
                    failed = true
                    state = ConsentEvent.ConsentInitState.ERROR
                    notifyInit(state)
                }
            }.await().also {
                // The failed flag keeps an INITIALISED event from following the ERROR event
                // already sent from the catch block.
                if (failed) return@also
                LogUtils.logInfo(this, "Commanders Act SDK initialised")
                state = INITIALISED
                notifyInit(state)
            }
        }
    }

    /// Listeners ///
    override fun setListener(listener: ConsentListener) {
        // Duplicates are ignored, so each listener gets one call per event.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun showConsentForm() {

        // Whenever the SDK is not INITIALISED, callers receive CONSENT_COMPLETE instead of a form.
        // Every path in this method therefore ends in an event or an activity launch.
        when (state) {
            INITIALISED -> {}
            else -> {
                LogUtils.logDebug(this, "Commanders Act SDK not initialised, state = ${state.name}")
                notifyConsentComplete()
                return
            }
        }

        when {
            consentGiven -> {
                LogUtils.logInfo(this, "Consent has already been given")
                notifyConsentComplete()
                return
            }

            else -> {
                // Uses the configured activity host. With no host, or no current activity, the
                // form is skipped and CONSENT_COMPLETE is sent. After the form opens, completion
                // arrives through consentUpdated.
                config.appLifecycleManager?.activity.also { activity ->
                    when (activity) {
                        null -> {
                            LogUtils.logDebug(this, "No compatible activity found")
                            notifyConsentComplete()
                        }

                        else -> {
                            activity.startActivity(
                                Intent(activity, TCPrivacyCenter::class.java)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only the not-ready case; when INITIALISED it does nothing.
     */
    override fun showPreferences() {
        when (state) {
            INITIALISED -> {}
            else -> {
                LogUtils.logDebug(this, "Commanders Act SDK not initialised, state = ${state.name}")
                notifyConsentComplete()
                return
            }
        }
    }

    /**
     * Clears listeners only; state, config and the stored flag are kept.
     */
    override fun reset() {
        listeners.clear()
    }

    fun attach(context: Context) {
        this.context = WeakReference(context)
        // This private file holds consent_complete. Calling attach again replaces both the context
        // and the file.
        prefs = context.getSharedPreferences(
            "commanders_act_consent_setting_prefs",
            Context.MODE_PRIVATE
        )
    }

    /// Notify ///

    private fun dispatchEvent(event: ConsentEvent) {
        // Events are delivered synchronously on whichever thread called the notify method.
        listeners.forEach {
            it.onConsentEvent(event)
        }
    }

    private fun notifyInit(initState: ConsentEvent.ConsentInitState) {
        dispatchEvent(
            ConsentEvent(
                this, ConsentEvent.ConsentEventType.INIT, initState
            )
        )
    }

    private fun notifyConsentComplete() {
        dispatchEvent(
            ConsentEvent(
                this, ConsentEvent.ConsentEventType.CONSENT_COMPLETE
            )
        )
    }

    /// Convenience ///
    private fun applyDebugLevel(logLevel: LogLevel) {
        // NONE turns SDK notification logging off. Each other named level sets its own SDK debug
        // level and turns notification logging on. Any level not listed changes nothing.
        when (logLevel) {
            LogLevel.NONE -> {
                TCDebug.setNotificationLog(false)
            }

            LogLevel.ERROR -> {
                TCDebug.setDebugLevel(6)
                TCDebug.setNotificationLog(true)
            }

            LogLevel.WARNING -> {
                TCDebug.setDebugLevel(5)
                TCDebug.setNotificationLog(true)
            }

            LogLevel.INFO -> {
                TCDebug.setDebugLevel(4)
                TCDebug.setNotificationLog(true)
            }

            LogLevel.DEBUG -> {
                TCDebug.setDebugLevel(3)
                TCDebug.setNotificationLog(true)
            }

            LogLevel.VERBOSE -> {
                TCDebug.setDebugLevel(2)
                TCDebug.setNotificationLog(true)
            }

            else -> {}
        }
    }

    /// Callbacks ///
    override fun consentUpdated(map: Map<String, String>?) {
        // Only the first update while consent is missing stores the flag and sends
        // CONSENT_COMPLETE. Later updates just keep consentGiven true.
        if (!consentGiven) {
            grantConsent()
        }

        consentGiven = true
    }

    /**
     * Outdated consent, category changes and significant privacy changes all reset both the stored
     * flag and consentGiven, so the next showConsentForm opens the form again.
     */
    override fun consentOutdated() {
        clearConsentFlag()
    }

    override fun consentCategoryChanged() {
        clearConsentFlag()
    }

    override fun significantChangesInPrivacy() {
        clearConsentFlag()
    }

    /**
     * Read by init's setup block and by showConsentForm, so it should be set before init.
     */
    override fun setConfig(config: ConsentConfig) {
        this.config = config
    }

}
