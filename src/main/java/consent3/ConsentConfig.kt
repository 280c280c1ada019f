/*
 * Carries the activity host and under-age flag that the consent provider reads; default is one
 * shared instance with neither set.
 */
package consent3

import app.lifecycle4.ActivityHost
import consent4.ConsentConfigBase

class ConsentConfig(val lifecycleManager: ActivityHost? = null,
                    val underAgeOfConsent: Boolean = false) : ConsentConfigBase() {

    companion object {
        private var DEFAULT_CONFIG = ConsentConfig(null, false)

        val default: ConsentConfig
            get() = DEFAULT_CONFIG
    }
}
