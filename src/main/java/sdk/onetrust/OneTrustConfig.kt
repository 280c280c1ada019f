package sdk.onetrust

import consent4.ConsentConfigBase
import app.lifecycle4.ActivityHost

/**
 * Configuration for the OneTrust consent manager.
 * Holds the necessary information to initialise and interact with the OneTrust SDK.
 *
 * @property appLifecycleManager A reference to a lifecycle manager that implements [ActivityHost]. On init the
 *  [OneTrustConsentManager] registers itself with it as an observer to receive lifecycle events.
 * @property domainUrl The URL associated with the OneTrust data subject domain.
 * @property domainId The identifier of the OneTrust data subject domain.
 * @property languageCode The language code to be used by the OneTrust SDK for localisation.
 * @see OneTrustConsentManager
 * @see ActivityHost
 */
class OneTrustConfig(
    val appLifecycleManager: ActivityHost?,
    val domainUrl: String,
    val domainId: String,
    val languageCode: String
) : ConsentConfigBase() {

    /**
     * Holds the fallback returned by getDefault, so the manager always starts with a non-null
     * config whose strings are empty and which has no lifecycle manager.
     */
    companion object {
        /** Empty configuration used until a real one is set. */
        private var defaultConfig = OneTrustConfig(null, "", "", "")

        /**
         * Returns the same shared instance on every call, not a copy.
         */
        fun getDefault(): OneTrustConfig = defaultConfig
    }
}
