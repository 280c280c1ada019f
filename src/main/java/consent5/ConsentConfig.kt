/*
 * Holds the account, property, privacy manager id, activity host and tracked activity classes for
 * ConsentManager. The companion's default has no host, so init on it always reports ERROR.
 */
package consent5

import app.lifecycle4.ActivityHost
import consent4.ConsentConfigBase

class ConsentConfig(
    val appLifecycleManager: ActivityHost?,
    val accountId: Int,
    val propertyName: String,
    val privacyManagerId: String,
    val activityClasses: List<Class<*>>,
) : ConsentConfigBase() {
    companion object {
        private var defaultConfig: ConsentConfig = ConsentConfig(
            appLifecycleManager = null,
            accountId = 0,
            propertyName = "bob",
            privacyManagerId = "123",
            activityClasses = listOf(),
        )

        val default: ConsentConfig
            get() = defaultConfig
    }
}
