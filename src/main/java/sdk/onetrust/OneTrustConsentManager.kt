package sdk.onetrust

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import consent4.ConsentEvent
import consent4.ConsentListener
import consent4.ConsentProviderBase
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.lifecycle2.AppLifecycleManager
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import org.json.JSONException

/**
 * Manages consent using the OneTrust SDK.
 *
 * This object provides a centralized way to initialise, manage, and query the OneTrust consent framework.
 * It handles the SDK's lifecycle, configuration, and communication with listeners.
 *
 * @see ConsentProviderBase
 * @see FragmentLifecycleListener
 */
object OneTrustConsentManager : ConsentProviderBase<OneTrustConfig>(), FragmentLifecycleListener {

    /**
     * Callback for handling the initialisation response from the OneTrust SDK.
     */
    class InitCallback : OTCallback {
        override fun onFailure(otErrorResponse: OTResponse) {
            val errorCode = otErrorResponse.responseCode
            val errorDetails: String = otErrorResponse.responseMessage
            LogUtils.logDebug(this, "Error initialising the One Trust SDK")
            LogUtils.logDebug(this, "errorCode : $errorCode :: errorDetails: $errorDetails")
            // The state is set before emitting, so listeners that call getInitState see ERROR.
            OneTrustConsentManager.state = ConsentEvent.ConsentInitState.ERROR
            OneTrustConsentManager.emitInit(OneTrustConsentManager.state)
        }

        override fun onSuccess(otSuccessResponse: OTResponse) {
            val oTDate = otSuccessResponse.responseData
            LogUtils.logInfo(this, "One Trust SDK initialised successfully!")
            LogUtils.logInfo(this, "otDate : $oTDate")
            // As with failure, the state is updated first so listeners calling isConsentGiven or
            // showPreferences see INITIALISED.
            OneTrustConsentManager.state = ConsentEvent.ConsentInitState.INITIALISED
            OneTrustConsentManager.emitInit(OneTrustConsentManager.state)
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Fields">
    /** A weak reference to the application context to prevent memory leaks. */
    private lateinit var context: WeakReference<Context>

    /** SharedPreferences instance for storing consent-related settings. */
    private var prefs: SharedPreferences? = null

    /** The configuration for the OneTrust SDK. */
    private var config = OneTrustConfig.getDefault()

    /** The current initialisation state of the consent manager. */
    private var state = ConsentEvent.ConsentInitState.UNKNOWN

    /** A list of consent listeners to be notified of consent events. */
    private val listeners: MutableList<ConsentListener> = CopyOnWriteArrayList(ArrayList())

    /** Whether the consent receiver is currently registered. */
    private var receiverRegistered = false
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Activity Events">
    override fun onActivityDestroyed(activity: Activity)  {
        // Unregisters once, only when the app's last activity finishes.
        if (!receiverRegistered || !activity.isFinishing || AppLifecycleManager.isAppRunning()) return
        context.get()?.let { ctx ->
            ctx.unregisterReceiver(consentReceiver)
            receiverRegistered = false
        }
    }
    //</editor-fold>

    /**
     * Broadcast receiver to listen for consent changes from the OneTrust SDK.
     */
    private var consentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.logInfo(this, "BroadcastReceiver :: action : ${intent?.action}")
            if (context != null) {
                // Both branches emit CONSENT_COMPLETE, but only the consent branch persists the
                // consent_complete flag.
                if (hasConsent()) {
                    LogUtils.logInfo(this, "Consent provided")
                    completeConsent()
                } else {
                    LogUtils.logInfo(this, "Consent not provided")
                    emitConsentComplete()
                }
            }
        }
    }

    /**
     * Dispatches an event to all registered listeners.
     *
     * @param event The consent event to be dispatched.
     */
    private fun dispatchEvent(event: ConsentEvent) {
        // Iterates over a snapshot of the list, so a listener may add or remove listeners during
        // dispatch without a ConcurrentModificationException.
        listeners.forEach { it.onConsentEvent(event) }
    }

    /**
     * Emits a consent complete event.
     */
    private fun emitConsentComplete() {
        dispatchEvent(ConsentEvent(this, ConsentEvent.ConsentEventType.CONSENT_COMPLETE))
    }

    /**
     * Emits an initialisation event with the given state.
     *
     * @param initState The initialisation state of the consent manager.
     */
    private fun emitInit(initState: ConsentEvent.ConsentInitState) {
        dispatchEvent(
            ConsentEvent(this, ConsentEvent.ConsentEventType.INIT, initState)
        )
    }

    /**
     * Persists the consent completion status to SharedPreferences.
     */
    private fun persistConsentComplete() {
        // Does nothing when attachContext has not run and prefs is still null; the write is
        // committed asynchronously through apply.
        prefs?.apply {
            edit().apply {
                putBoolean("consent_complete", true)
                apply()
            }
        }
    }

    /**
     * Completes the consent process by persisting the status and emitting a completion event.
     */
    private fun completeConsent() {
        // Persisting comes first, so a listener reacting to the event reads the updated flag.
        persistConsentComplete()
        emitConsentComplete()
    }

    /**
     * Returns the preference center's main info text, or an empty string if it is unavailable.
     */
    public override fun getName(): String {
        return try {
            // Stays null when MainInfoText is absent only if getString returns null; a missing key
            // throws JSONException instead, which is caught below.
            var BannerParameter: String? = ""
            context.get()?.let {
                val otSDK = OTPublishersHeadlessSDK(it)
                val PCData = otSDK.preferenceCenterData
                if (PCData != null) {
                    BannerParameter = PCData.getString("MainInfoText")
                }
                BannerParameter ?: ""
            } ?: ""
        } catch (e: JSONException) {
            LogUtils.logError(this, e)
            ""
        }
    }

    /**
     * Returns whether the OneTrust SDK reports that its banner should be shown.
     */
    public override fun isConsentGiven(): Boolean {
        // Reports false before initialisation without asking the SDK.
        if (state != ConsentEvent.ConsentInitState.INITIALISED) {
            LogUtils.logDebug(
                this,
                "One trust SDK not initialised, state = ${state.name}"
            )
            return false
        }
        // Returns the SDK's own shouldShowBanner result, and false when the context has been
        // collected.
        return context.get()
            ?.let { OTPublishersHeadlessSDK(it).shouldShowBanner() }
            ?: false
    }

    public override fun getInitState(): ConsentEvent.ConsentInitState {
        return state
    }

    public override fun hasVendorConsent(vendorId: String): Boolean {
        return context.get()?.let {
            // Throws NullPointerException when the SDK returns no details for vendorId.
            val generalVendorDetails =
                OTPublishersHeadlessSDK(it).getVendorDetails("general", vendorId)!!

            // The consent value is read as a string; any positive integer means consent, and a
            // non-numeric value means none, e.g. "1" gives true and "0" or "" gives false.
            val vendorConsent = generalVendorDetails.getString("consent")
            LogUtils.logInfo(this, "General Vendor", "Vendor Consent: $vendorConsent")
            try {
                vendorConsent.toInt() > 0
            } catch (_: NumberFormatException) {
                false
            }
        } ?: false
    }

    /**
     * Sets the configuration for the OneTrust SDK.
     *
     * @param config The configuration to use.
     */
    override fun setConfig(config: OneTrustConfig) {
        this.config = config
    }

    /**
     * Initialises the OneTrust SDK.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public override fun init() {

        LogUtils.logInfo(this, "initialising OneTrust SDK...")
        // Everything below is skipped when the weak context has been cleared. Calling this before
        // attachContext throws, because context is lateinit.
        context.get()?.let {
            // The receiver is registered before startSDK, so an OTConsentUpdated broadcast sent
            // during startup is not missed.
            it.registerReceiver(
                consentReceiver,
                IntentFilter("OTConsentUpdated")
            )
            receiverRegistered = true
            OTPublishersHeadlessSDK.enableOTSDKLog(3)

            OTPublishersHeadlessSDK(it).startSDK(
                config.domainUrl,
                config.domainId,
                config.languageCode,
                null,
                InitCallback()
            )

            // Registration with the lifecycle manager is what later delivers onActivityDestroyed,
            // which unregisters the receiver.
            config.appLifecycleManager?.addObserver(this)
        }
    }

    /**
     * Checks if the user has given consent for specific groups.
     *
     * @return `true` if consent has been given for any of the specified groups, `false` otherwise.
     */
    fun hasConsent(): Boolean {
        // True when any one of the four groups reports status 1; any other value from a group, or
        // a missing context, counts as no consent.
        return context.get()?.let {
            OTPublishersHeadlessSDK(it).getConsentStatusForGroupId("C0002") == 1 ||
                    OTPublishersHeadlessSDK(it).getConsentStatusForGroupId("C0003") == 1 ||
                    OTPublishersHeadlessSDK(it).getConsentStatusForGroupId("C0004") == 1 ||
                    OTPublishersHeadlessSDK(it).getConsentStatusForGroupId("C0005") == 1
        } == true
    }

    /**
     * Adds a listener to be notified of consent events.
     *
     * @param listener The listener to add.
     */
    public override fun setListener(listener: ConsentListener) {
        // Duplicates are ignored, so each listener receives every event once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * Resets the consent manager by clearing all listeners.
     */
    override fun reset() {
        // Only listeners are cleared; state, config and the receiver registration are kept.
        listeners.clear()
    }

    /**
     * Attaches the application context to the consent manager.
     *
     * @param context The application context.
     */
    fun attachContext(context: Context) {
        // Keeping only a weak reference means later calls silently do nothing once the context is
        // collected.
        this.context = WeakReference(context)
        prefs = context.getSharedPreferences("one_trust_consent_setting_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Shows the OneTrust consent UI on the current activity. Does nothing if the SDK is not
     * initialised; completes consent if no compatible activity is available.
     */
    override fun showPreferences() {

        // Unlike showConsentForm, an uninitialised SDK leaves consent incomplete here, with no event emitted.
        if (state != ConsentEvent.ConsentInitState.INITIALISED) {
            LogUtils.logDebug(
                this,
                "One Trust SDK not initialized, state = ${state.name}"
            )
            return
        }

        val activity = config.appLifecycleManager?.activity
        // setupUI is only called on an AppCompatActivity; any other activity, or none, falls
        // through to completing consent.
        if (activity is AppCompatActivity) {
            context.get()?.let {
                OTPublishersHeadlessSDK(it).setupUI(activity, 0)
            }
            return
        }
        LogUtils.logDebug(this, "No compatible activity found")
        completeConsent()
    }

    /**
     * Shows the OneTrust consent UI on the current activity. Completes consent directly if the
     * SDK is not initialised or no compatible activity is available.
     */
    override fun showConsentForm() {

        // Completing here lets callers proceed when the SDK failed or has not started yet.
        if (state != ConsentEvent.ConsentInitState.INITIALISED) {
            LogUtils.logDebug(
                this, "OneTrust SDK not initialised, state = ${state.name}"
            )
            completeConsent()
            return
        }

        val activity = config.appLifecycleManager?.activity
        if (activity is AppCompatActivity) {
            context.get()?.let {
                OTPublishersHeadlessSDK(it).setupUI(activity, 0)
            }
            return
        }
        LogUtils.logDebug(this, "No compatible activity found")
        completeConsent()
    }
}
