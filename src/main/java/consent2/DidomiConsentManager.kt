/*
 * Wraps the Didomi SDK as a singleton consent provider: setConfig supplies settings, attachContext
 * supplies a preferences store, and init starts the SDK and registers ready and error callbacks.
 * Those callbacks move the shared state from UNKNOWN to INITIALISED or ERROR and send an INIT
 * event to every registered listener. The show methods and queries check that state first. When
 * the SDK is not ready, no suitable activity exists or the SDK throws, they report completion or
 * false instead of showing UI. Hiding the notice stores the completion flag and notifies
 * listeners.
 */
package consent2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.device.isTablet
import app.log.LogUtils
import consent4.ConsentEvent
import consent4.ConsentListener
import consent4.ConsentProviderBase
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object DidomiConsentManager : ConsentProviderBase<DidomiConfig>() {

    /**
     * Stays null until attachContext runs, and until then storeConsentComplete writes nothing.
     */
    private var preferences: SharedPreferences? = null
    private var contextRef: WeakReference<Context>? = null

    /**
     * Gives the SDK consent string once initialised, else an empty string.
     */
    override fun getName(): String =
            if (state == ConsentEvent.ConsentInitState.INITIALISED) Didomi.getInstance().userStatus.consentString
            else ""

    /**
     * Copy-on-write, so dispatching while a listener is added or the list is cleared does not
     * throw.
     */
    private val listeners: MutableList<ConsentListener> = CopyOnWriteArrayList()

    private var config: DidomiConfig = DidomiConfig.default
    private var state: ConsentEvent.ConsentInitState = ConsentEvent.ConsentInitState.UNKNOWN

    /**
     * Hiding the notice by any path counts as finishing consent.
     */
    private val eventListener = object: EventListener() {
        override fun hideNotice(event: HideNoticeEvent) {
            completeConsent()
        }
    }

    private fun onInitError() {
        LogUtils.logDebug(this, "Error initialising the Didomi SDK")
        state = ConsentEvent.ConsentInitState.ERROR
        notifyState(state)
    }

    private fun onInitSuccess() {
        LogUtils.logInfo(this, "Didomi SDK initialised successfully!")

        // The hide listener is attached only here, so hide events are tracked only after the SDK
        // reports ready.
        Didomi.getInstance().addEventListener(eventListener)

        state = ConsentEvent.ConsentInitState.INITIALISED
        notifyState(state)
    }

    private fun notifyConsentComplete() {
        dispatchEvent(ConsentEvent(this, ConsentEvent.ConsentEventType.CONSENT_COMPLETE))
    }

    private fun dispatchEvent(event: ConsentEvent) {
        listeners.forEach { it.onConsentEvent(event) }
    }

    private fun notifyState(initState: ConsentEvent.ConsentInitState) {
        dispatchEvent(ConsentEvent(this, ConsentEvent.ConsentEventType.INIT, initState))
    }

    private fun storeConsentComplete() {
        preferences?.edit {
            putBoolean("consent_complete", true)
        }
    }

    /**
     * Stores before notifying, so a listener that reads the stored flag already sees true.
     */
    private fun completeConsent() {
        storeConsentComplete()
        notifyConsentComplete()
    }

// Api

    fun attachContext(context: Context) {
        contextRef = WeakReference(context)
        preferences = context.getSharedPreferences("didomi_consent_setting_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Unlike showConsentForm, the fallback paths here only notify listeners and do not store the
     * completion flag.
     */
    override fun showPreferences() {
        if (state != ConsentEvent.ConsentInitState.INITIALISED) {
            LogUtils.logDebug(this, "Didomi SDK not initialised, state = ${state.name}")
            notifyConsentComplete()
            return
        }
        // Only an AppCompatActivity can host the SDK UI; a null host, a null activity or another
        // activity type falls through to the fallback below.
        config.appLifecycleManager?.activity?.let {activity ->
            if (activity is AppCompatActivity) {
                try {
                    Didomi.getInstance().showPreferences(activity)
                } catch (exce: DidomiNotReadyException) {
                    LogUtils.logError(this, exce, "Error starting UI")
                    notifyConsentComplete()
                }
                // Returns even after a caught exception, so the fallback below does not notify a
                // second time.
                return
            }
        }
        LogUtils.logDebug(this, "No compatible activity found")
        notifyConsentComplete()
    }

    override fun getInitState(): ConsentEvent.ConsentInitState = state

    /**
     * Returns false when the SDK is not ready.
     */
    override fun hasVendorConsent(vendorId: String): Boolean {
        // Does not check state: readiness is judged by whether the SDK throws
        // DidomiNotReadyException.
        return try {
            Didomi.getInstance().userStatus.vendors.globalConsent.enabled.contains(vendorId)
        } catch (exce: DidomiNotReadyException) {
            LogUtils.logError(this, exce, "Error determining vendor consent")
            false
        }
    }

    /**
     * False before initialisation or on SDK error; otherwise this is the SDK's
     * shouldConsentBeCollected answer.
     */
    override fun isConsentGiven(): Boolean {
        if (state != ConsentEvent.ConsentInitState.INITIALISED) {
            LogUtils.logDebug(this, "Didomi SDK not initialised, state = ${state.name}")
            return false
        }
        return try {
            Didomi.getInstance().shouldConsentBeCollected()
        } catch (exce: DidomiNotReadyException) {
            LogUtils.logError(this, exce, "Error determining if consent is required")
            false
        }
    }

    /**
     * Without an application the initialize call is skipped, but the callbacks are still
     * registered; any exception sets ERROR and broadcasts it.
     */
    override fun init() {
        try {
            LogUtils.logInfo(this, "initialising Didomi SDK...")
            val application: Application? = config.applicationProvider()

            application?.let {
                Didomi.getInstance().initialize(
                    it,
                    DidomiInitializeParameters(
                        config.apiKey,
                        config.localConfigurationPath,
                        config.remoteConfigurationUrl,
                        config.providerId,
                        config.disableRemoteConfig,
                        config.languageCode,
                        config.noticeId,
                        config.tvNoticeId,
                        it.isTablet()
                    )
                )
            }

            Didomi.getInstance().onError { onInitError() }
            Didomi.getInstance().onReady { onInitSuccess() }
        } catch (exce: Exception) {
            LogUtils.logError(this, exce, "Error while initializing the Didomi SDK")
            state = ConsentEvent.ConsentInitState.ERROR
            notifyState(state)
        }
    }

    /**
     * Only listeners are dropped; state, config and preferences stay as they are.
     */
    override fun reset() {
        listeners.clear()
    }

    override fun setConfig(config: DidomiConfig) {
        this.config = config
    }

    /**
     * A listener already registered is ignored, so each one gets an event once per dispatch.
     */
    override fun setListener(listener: ConsentListener) {
        if (listeners.contains(listener))
            return
        listeners.add(listener)
    }

    /**
     * Every exit either opens the SDK UI or calls completeConsent, which both stores the flag and
     * notifies listeners.
     */
    override fun showConsentForm() {
        if (state != ConsentEvent.ConsentInitState.INITIALISED) {
            LogUtils.logDebug(this, "Didomi SDK not initialised, state = ${state.name}")
            completeConsent()
            return
        }
        config.appLifecycleManager?.activity?.let { activity ->
            if (activity is AppCompatActivity) {
                try {
                    // When the SDK says no consent needs collecting, the flow ends at once as
                    // complete, without UI.
                    if (Didomi.getInstance().shouldConsentBeCollected()) {
                        LogUtils.logInfo(this, "Starting consent UI...")
                        Didomi.getInstance().setupUI(activity)
                    } else {
                        LogUtils.logInfo(this, "shouldConsentBeCollected() == false")
                        completeConsent()
                    }
                } catch (exce: DidomiNotReadyException) {
                    LogUtils.logError(this, exce, "Error starting UI")
                    completeConsent()
                }
                return
            }
        }
        LogUtils.logDebug(this, "No compatible activity found")
        completeConsent()
    }
}
