/*
 * Carries an optional ActivityHost as a ProviderConfig, and its companion holds a private instance
 * with no host.
 */
package app.lifecycle3

import app.lifecycle4.ActivityHost
import io.ProviderConfig

class LifecycleHolder(val lifecycleManager: ActivityHost?) : ProviderConfig() {

    companion object {
        private var instance: LifecycleHolder = LifecycleHolder(null)
    }
}
