/*
 * Picks one consent provider from the startup CMP settings, configures it, hands it to the shared
 * ConsentManager and tracks init and consent state from the events this object receives as a
 * listener. showCmp must run first: it stores the settings, registers the listener, and either
 * loads the manager or marks everything complete when the station needs no privacy consent.
 * onConsentEvent writes the two status fields, which setOnComplete and requestConsent poll every
 * 300 ms on the main thread before calling back. clearConsentState unregisters the listener and
 * puts both states back to UNKNOWN.
 */
package app.cmp

import app.generated.AppBootstrap
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.activity.intro.IntroActivity
import consent.ConsentConfig as CommandersActConfig
import consent.CommandersActConsentProvider
import app.startup.consent.ConsentController
import app.consent.ConsentConfig
import app.consent.ConsentManager
import consent2.DidomiConfig
import consent2.DidomiConsentManager
import consent4.ConsentEvent
import consent4.ConsentEvent.ConsentEventType
import consent4.ConsentEvent.ConsentInitState
import app.consent2.ConsentConfig as DefaultConsentConfig
import app.consent2.ConsentManager as DefaultConsentManager
import consent3.ConsentConfig as GoogleUmpConfig
import consent3.ConsentManager as GoogleUmpConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle2.AppLifecycleManager
import app.log.logInfo
import sdk.onetrust.OneTrustConfig
import sdk.onetrust.OneTrustConsentManager
import consent5.ConsentConfig as SourcepointConfig
import consent5.ConsentManager as SourcepointConsentManager
import app.core.internal.StationManager

object CMPRepo : ConsentController {

    /**
     * Set only after showCmp reaches ConsentManager.load(); nothing in this object sets it back to
     * false.
     */
    private var cmpStarted: Boolean = false

    /**
     * Changed only by INIT events, or forced to INITIALISED when no CMP is used.
     */
    private var initStatus: ConsentInitState = ConsentInitState.UNKNOWN
    /**
     * Holds the type of the most recent event of any kind, so a later event replaces an earlier
     * one.
     */
    private var consentStatus: ConsentEventType = ConsentEventType.UNKNOWN

    private var cmpConfig: Startup.CMP? = null

    /**
     * ERROR counts as finished too, so a provider that fails to start still releases waiting
     * callers.
     */
    private fun isDone(): Boolean {
        return when (initStatus) {
            ConsentInitState.INITIALISED,
            ConsentInitState.ERROR,
                -> true

            else -> false
        }
    }

    /**
     * Returns an empty string for Google UMP, the default manager, or before showCmp has stored
     * settings.
     */
    override fun getConsentId(): String {
        return when (cmpConfig?.type) {
            Startup.CMPType.COMMANDERS_ACT -> CommandersActConsentProvider.getName()
            Startup.CMPType.DIDOMI -> DidomiConsentManager.getName()
            Startup.CMPType.SOURCEPOINT -> SourcepointConsentManager.getName()
            Startup.CMPType.ONE_TRUST -> OneTrustConsentManager.getName()
            else -> ""
        }
    }

    /**
     * When init has already finished, the callback runs at once on the caller's thread. Otherwise
     * a main-thread coroutine checks every 300 ms, and it keeps running until init finishes.
     */
    override fun setOnComplete(onComplete: () -> Unit) {
        if (isDone()) {
            onComplete()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                var done = false
                while (!done) {
                    if (isDone()) {
                        onComplete()
                        done = true
                    }
                    // The wait comes after each check, so a state change is noticed up to 300 ms
                    // late.
                    delay(300)
                }
            }
        }
    }

    override fun showCmp(cmp: Startup.CMP?) {
        logInfo("init")
        cmpConfig = cmp

        // Registered before load() so that events raised while loading reach onConsentEvent.
        ConsentManager.addListener(this)

        // attempt setup
        val config =
            if (StationManager.needsPrivacyConsent()) {
                // A null cmp also falls through to the default branch below.
                when (cmp?.type) {
                    Startup.CMPType.COMMANDERS_ACT -> {
                        logInfo("App is using Commanders Act CMP")

                        // missing or non-numeric ids fall back to 0
                        CommandersActConsentProvider.setConfig(
                            CommandersActConfig(
                                appLifecycleManager = AppLifecycleManager,
                                siteId = cmp.siteId?.toIntOrNull() ?: 0,
                                privacyId = cmp.privacyId?.toIntOrNull() ?: 0,
                                languageCode = StationManager.getLanguageCode(),
                            )
                        )
                        // Each branch configures its provider object first and then wraps that
                        // same object for ConsentManager.
                        ConsentConfig(CommandersActConsentProvider)
                    }

                    Startup.CMPType.DIDOMI -> {
                        logInfo("App is using Didomi CMP")

                        DidomiConsentManager.setConfig(
                            DidomiConfig(
                                appLifecycleManager = AppLifecycleManager,
                                applicationProvider = { AppBootstrap.instance },
                                apiKey = cmp.didomiAPIKey ?: "",
                                languageCode = StationManager.getLanguageCode(),
                            )
                        )
                        ConsentConfig(DidomiConsentManager)
                    }

                    Startup.CMPType.SOURCEPOINT -> {
                        logInfo("App is using Sourcepoint CMP")

                        // Without a sourcepointAndroid block, accountId becomes 0 and both names
                        // become empty strings.
                        SourcepointConsentManager.setConfig(
                            SourcepointConfig(
                                appLifecycleManager = AppLifecycleManager,
                                accountId = cmp.sourcepointAndroid?.accountId ?: 0,
                                propertyName = cmp.sourcepointAndroid?.siteName ?: "",
                                privacyManagerId = cmp.sourcepointAndroid?.privacyManagerId ?: "",
                                activityClasses = listOf(
                                    IntroActivity::class.java,
                                    HomeActivity::class.java
                                ),
                            )
                        )
                        ConsentConfig(SourcepointConsentManager)
                    }

                    Startup.CMPType.GOOGLE_UMP -> {
                        logInfo("App is using Google UMP CMP")

                        GoogleUmpConsentManager.setConfig(
                            GoogleUmpConfig(
                                lifecycleManager = AppLifecycleManager,
                            )
                        )
                        ConsentConfig(GoogleUmpConsentManager)
                    }

                    Startup.CMPType.ONE_TRUST -> {
                        logInfo("App is using One Trust CMP")

                        OneTrustConsentManager.setConfig(
                            OneTrustConfig(
                                appLifecycleManager = AppLifecycleManager,
                                domainUrl = cmp.storageLocation ?: "",
                                domainId = cmp.domainIdentifier ?: "",
                                languageCode = cmp.languageCode ?: "",
                            )
                        )
                        ConsentConfig(OneTrustConsentManager)
                    }

                    else -> {
                        // Covers a null cmp and any CMP type that has no branch of its own.
                        logInfo("Default GDPR is enabled")

                        DefaultConsentManager.setConfig(
                            DefaultConsentConfig()
                        )
                        ConsentConfig(DefaultConsentManager)
                    }
                }
            } else {
                logInfo("App configured not to use a CMP")
                null
            }
        // With no CMP, ConsentManager is never configured or loaded and cmpStarted stays false.
        // The states are set so that isDone is true and requestConsent reports true at once.
        if (config == null) {
            initStatus = ConsentInitState.INITIALISED
            consentStatus = ConsentEventType.CONSENT_COMPLETE
            return
        }
        ConsentManager.setConfig(
            config = config
        )

        // load the consent manager
        ConsentManager.load()
        // Reached only when a provider was configured and loaded.
        cmpStarted = true
    }

    /**
     * Reports whether a provider was loaded, not the user's choice. It stays false on the no-CMP
     * path even though consent counts as complete there.
     */
    override val hasConsent: Boolean get() = cmpStarted

    /**
     * Asks ConsentManager directly, so the answer depends on the manager showCmp configured.
     */
    override val isConsentRequired: Boolean
        get() = ConsentManager.needsConsent()

    /**
     * The fast path treats an init ERROR the same as completed consent and reports true.
     */
    override fun requestConsent(onComplete: (haveConsent: Boolean) -> Unit) {
        if (consentStatus == ConsentEventType.CONSENT_COMPLETE || initStatus == ConsentInitState.ERROR) {
            onComplete(true)
            return
        }

        // Polls every 300 ms on the main thread until a terminal event or an init error arrives;
        // if none of CONSENT_COMPLETE, CONSENT_COMPLETE_BLOCK or an init ERROR is ever received,
        // this loop runs forever.
        CoroutineScope(Dispatchers.Main).launch {
            var done = false
            while (!done) {
                // getConsentStatus is read twice per pass. An event arriving between the two reads
                // is handled on the next pass or by the second check.
                if (getConsentStatus() == ConsentEventType.CONSENT_COMPLETE || initStatus == ConsentInitState.ERROR) {
                    onComplete(true)
                    done = true
                } else if (getConsentStatus() == ConsentEventType.CONSENT_COMPLETE_BLOCK) {
                    onComplete(false)
                    done = true
                }
                delay(300)
            }
        }
    }

    /**
     * Only reopens the provider's form. The stored states are left alone, so earlier results still
     * satisfy requestConsent until new events arrive.
     */
    override fun reset() {
        ConsentManager.showConsentForm()
    }

    /**
     * For example, an INIT event carrying ERROR sets initStatus to ERROR, which releases both
     * polling loops. A later non-INIT event changes only consentStatus.
     */
    override fun onConsentEvent(evt: ConsentEvent) {
        consentStatus = evt.consentEvent
        if (consentStatus == ConsentEventType.INIT)
            initStatus = evt.consentInitState
    }

    fun getConsentStatus(): ConsentEventType {
        return consentStatus
    }

    /**
     * cmpStarted and cmpConfig are kept, so hasConsent and getConsentId still reflect the last
     * showCmp.
     */
    fun clearConsentState() {
        ConsentManager.removeListener(this)
        initStatus = ConsentInitState.UNKNOWN
        consentStatus = ConsentEventType.UNKNOWN
    }
}
