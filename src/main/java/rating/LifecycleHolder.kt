/*
 * Wraps an optional activity host in an updater config, with a shared instance that starts empty.
 */
package rating

import app.lifecycle4.ActivityHost
import app.updates.BaseUpdaterConfig

class LifecycleHolder(var lifecycleManager: ActivityHost?) : BaseUpdaterConfig() {
    companion object {
        private var INSTANCE = LifecycleHolder(null)
        val instance get() = INSTANCE
    }
}
