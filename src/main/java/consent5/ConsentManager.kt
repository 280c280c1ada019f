/*
 * Wraps the Sourcepoint consent library as a singleton consent provider. Callers pass setConfig
 * and attachContext, then init, which builds a GDPR, English SpConfig and a library bound to the
 * host's current activity. init then reports the result to listeners and registers for lifecycle
 * callbacks. The show methods ask the library to load its UI, or report completion at once when
 * they cannot. ConsentClient feeds library callbacks back into the shared fields, and onSpFinished
 * stores a "consent_complete" flag. Lifecycle hooks rebuild the library for the listed activity
 * classes and drop it when its activity is destroyed.
 */
package consent5

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.log.LogUtils
import app.lifecycle4.FragmentLifecycleListener
import consent4.ConsentEvent
import consent4.ConsentListener
import consent4.ConsentProviderBase

import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

object ConsentManager : ConsentProviderBase<ConsentConfig>(), FragmentLifecycleListener {
    private var consentLib: SpConsentLib? = null
    /** The activity consentLib is bound to, held weakly. */
    private var libActivity: WeakReference<Activity>? = null
    private var cmpConfig: SpConfig? = null
    private var contextRef: WeakReference<Context>? = null

    private var prefs: SharedPreferences? = null
    private var euConsent: String = ""
    private var consents: SPConsents? = null
    private var config: ConsentConfig = ConsentConfig.default
    /**
     * Iteration runs over a snapshot, so a listener that adds or clears listeners during
     * notifyListeners does not change the current pass.
     */
    private val listeners: CopyOnWriteArrayList<ConsentListener> = CopyOnWriteArrayList()
    private var state: ConsentEvent.ConsentInitState = ConsentEvent.ConsentInitState.UNKNOWN

    override fun setListener(listener: ConsentListener) {
        // Duplicates are ignored, so each listener gets each event once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    private fun notifyListeners(event: ConsentEvent) {
        listeners.forEach { listener -> listener.onConsentEvent(event) }
    }

    private fun notifyInit(initState: ConsentEvent.ConsentInitState) {
        notifyListeners(ConsentEvent(this, ConsentEvent.ConsentEventType.INIT, initState))
    }

    private fun notifyConsentComplete() {
        notifyListeners(ConsentEvent(this, ConsentEvent.ConsentEventType.CONSENT_COMPLETE))
    }

    /**
     * Does nothing until attachContext has set prefs. apply writes asynchronously, but later reads
     * through the same prefs object see the flag at once.
     */
    private fun saveConsentFlag() {
        prefs?.let {
            val editor = it.edit()
            editor.putBoolean("consent_complete", true)
            editor.apply()
        }
    }

    private fun completeConsent() {
        saveConsentFlag()
        notifyConsentComplete()
    }

    /**
     * Must run before consent completes, or the completion flag is never saved and isConsentGiven
     * keeps reading the default.
     */
    fun attachContext(context: Context) {
        contextRef = WeakReference(context)
        prefs = context.getSharedPreferences("sourcepoint_consent_setting_prefs", Context.MODE_PRIVATE)
    }

    override fun init() {
        LogUtils.logInfo(this, "initialising Sourcepoint SDK...")
        // Requires setConfig with a host that has a current activity; with ConsentConfig.default
        // this is null and listeners get ERROR.
        val activity = config.appLifecycleManager?.getActivity()
        if (activity == null) {
            LogUtils.logFatal(this, "Could not initialise Sourcepoint SDK, no current activity")
            notifyInit(ConsentEvent.ConsentInitState.ERROR)
        } else {
            try {
                val spConfig = config {
                    setAccountId(config.accountId)
                    setPropertyName(config.propertyName)
                    setMessLanguage(MessageLanguage.ENGLISH)
                    +CampaignType.GDPR
                }
                // Reading value forces the lazy delegate, so any construction failure lands in the
                // catch below.
                consentLib = spConsentLibLazy {
                    setActivity(activity)
                    setSpClient(ConsentClient())
                    setSpConfig(spConfig)
                }.value
                libActivity = WeakReference(activity)
                cmpConfig = spConfig
                state = ConsentEvent.ConsentInitState.INITIALISED
                notifyInit(state)
            } catch (e: Exception) {
                LogUtils.logError(this, e, "Error while initializing the Sourcepoint SDK")
                state = ConsentEvent.ConsentInitState.ERROR
                notifyInit(state)
            }
            // Runs on both success and failure, so lifecycle callbacks arrive even when state is
            // ERROR; they only act once cmpConfig exists.
            config.appLifecycleManager?.addObserver(this)
        }
    }

    /**
     * state, consentLib and euConsent keep their values, so getInitState still reports the earlier
     * result after a reset.
     */
    override fun reset() {
        consents = null
        listeners.clear()
        config.appLifecycleManager?.removeListener(this)
    }

    override fun getInitState() = state

    /** As for the other providers: true while consent is still to be collected (no stored flag). */
    override fun isConsentGiven(): Boolean = !(prefs?.getBoolean("consent_complete", false) ?: false)

    /**
     * Only INITIALISED counts; any other state is logged by name and yields false.
     */
    fun isInitialised(): Boolean {
        return if (state == ConsentEvent.ConsentInitState.INITIALISED) true else {
            LogUtils.logDebug(this, "Sourcepoint SDK not initialised, state = " + state.name)
            return false
        }
    }

    override fun hasVendorConsent(vendorId: String): Boolean {
        // False when no consents have arrived, there is no GDPR part, or the vendor id is absent
        // from the grants map.
        return consents?.gdpr?.consent?.grants?.get(vendorId)?.granted ?: false
    }

    override fun getName(): String {
        // Returns the GDPR consent string set in onConsentReady, or empty before that.
        return euConsent
    }

    /**
     * If no message can be shown, completeConsent both stores the flag and notifies, so
     * isConsentGiven then returns false.
     */
    override fun showConsentForm() {
        LogUtils.logInfo(this, "showConsentManager...")
        if (isInitialised()) {
            val activity = config.appLifecycleManager?.getActivity()
            if (activity is AppCompatActivity) {
                // If onActivityDestroyed has cleared consentLib, nothing loads and no event is
                // sent; results otherwise come through ConsentClient.
                consentLib?.loadMessage()
            } else {
                LogUtils.logDebug(this, "No compatible activity found")
                completeConsent()
            }
        } else completeConsent()
    }

    /**
     * Unlike showConsentForm, the fallback paths here only notify and do not store the completion
     * flag.
     */
    override fun showPreferences() {
        if (isInitialised()) {
            val activity = config.appLifecycleManager?.getActivity()
            if (activity is AppCompatActivity) {
                try {
                    LogUtils.logInfo(this, "Starting consent UI...")
                    consentLib?.loadPrivacyManager(config.privacyManagerId, PMTab.PURPOSES, CampaignType.GDPR)
                } catch (e: Exception) {
                    LogUtils.logError(this, e, "Error starting UI")
                    notifyConsentComplete()
                }
            } else {
                LogUtils.logDebug(this, "No compatible activity found")
                notifyConsentComplete()
            }
        } else notifyConsentComplete()
    }


    /**
     * Matching uses exact class equality, so subclasses of a listed activity are ignored. A new
     * library needs cmpConfig, which only a successful init sets.
     */
    override fun onActivityPreCreated(act: Activity) {
        if (config.activityClasses.contains(act.javaClass)) {
            cmpConfig?.let {
                LogUtils.logVerbose(this, "CMP Activity created : create new SPConsentLib instance")
                consentLib = spConsentLibLazy {
                    setActivity(act)
                    setSpClient(ConsentClient())
                    setSpConfig(it)
                }.value
                libActivity = WeakReference(act)
            } ?: LogUtils.logVerbose(this, "CMP Activity created : cmpConfig == null")
        }
    }

    /**
     * A listed activity asks for the message on every resume, not just the first.
     */
    override fun onActivityResumed(activity: Activity) {
        if (config.activityClasses.contains(activity.javaClass)) {
            consentLib?.let {
                LogUtils.logVerbose(this, "CMP Activity resumed : loadMessage()")
                it.loadMessage()
            } ?: LogUtils.logVerbose(this, "CMP Activity resumed : spConsentLib == null")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The library bound to the destroyed activity is released; onActivityPreCreated builds a new one
        if (libActivity?.get() === activity) consentLib = null
    }

    /**
     * Nested in the object, so it writes ConsentManager's private fields directly. Each library
     * instance gets its own client, but all clients share that state.
     */
    class ConsentClient : SpClient {
        override fun onConsentReady(consent: SPConsents) {
            consents = consent
            euConsent = try {
                // Any exception while reading the string leaves euConsent empty rather than
                // failing the callback.
                consent.gdpr?.consent?.euconsent ?: ""
            } catch (e: Exception) {
                LogUtils.logError(ConsentManager, e)
                ""
            }
            LogUtils.logVerbose(ConsentManager, "onConsentReady consent : $euConsent")
        }

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            LogUtils.logVerbose(ConsentManager, "onAction $consentAction")
            // Returning the action unchanged lets the library carry it out as chosen.
            return consentAction
        }

        override fun onError(error: Throwable) {
            LogUtils.logError(ConsentManager, error, "onError")
            // Errors after a successful init notify completion; earlier ones switch the state to
            // ERROR and notify.
            if (state != ConsentEvent.ConsentInitState.INITIALISED) {
                state = ConsentEvent.ConsentInitState.ERROR
                notifyInit(state)
            } else {
                notifyConsentComplete()
            }
        }

        override fun onUIFinished(view: View) {
            // Works through whichever library is current, so a view is not removed if consentLib
            // was cleared in the meantime.
            consentLib?.removeView(view)
        }

        override fun onUIReady(view: View) {
            // When consentLib is null the view is never attached.
            consentLib?.showView(view)
        }

        override fun onMessageReady(message: JSONObject) {
        }

        override fun onNativeMessageReady(
            message: MessageStructure,
            messageController: NativeMessageController,
        ) {
            LogUtils.logVerbose(ConsentManager, "onNativeMessageReady $message")
        }

        override fun onNoIntentActivitiesFound(url: String) {
            LogUtils.logVerbose(ConsentManager, "onNoIntentActivitiesFound $url")
        }

        /**
         * The only callback that stores the flag, so normal completion through the library makes
         * isConsentGiven return false afterwards.
         */
        override fun onSpFinished(sPConsents: SPConsents) {
            LogUtils.logVerbose(ConsentManager, "onSpFinished")
            completeConsent()
        }
    }

    /**
     * Takes effect for the next init and for later lifecycle checks; it does not rebuild an
     * existing library.
     */
    override fun setConfig(config: ConsentConfig) {
        this.config = config
    }
}
