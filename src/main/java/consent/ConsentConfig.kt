package consent

import app.lifecycle4.ActivityHost
import consent4.ConsentConfigBase

class ConsentConfig(

    /**
     * A app activity lifecycle manager
     */
    val appLifecycleManager: ActivityHost?,

    /**
     * The site identifier used by Commanders Act to identify this app
     */
    var siteId: Int,

    /**
     * The privacy policy identifier used by Commanders Act to point to this app
     */
    var privacyId: Int,

    /**
     * The language code used by Commanders Act
     */
    var languageCode: String,

    /**
     * Whether the back button on the consent screen is disabled
     */
    private var deactivateBackButton: Boolean = true,

    ) : ConsentConfigBase() {

    companion object {

        /**
         * Placeholder with no lifecycle manager, zero ids and an empty language code.
         */
        private var DEFAULT = ConsentConfig(null, 0, 0, "")

        val default: ConsentConfig get() = DEFAULT
    }
}
