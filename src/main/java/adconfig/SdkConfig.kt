/*
 * Config object holding an optional activity host and debug handle; the companion keeps one shared
 * default built with both null, returned by getDefault.
 */
package adconfig

import aim.AimDebug
import app.lifecycle4.ActivityHost
import app.update.UpdaterConfig

class SdkConfig(lifecycleManager: ActivityHost?, aimDebug: AimDebug?) : UpdaterConfig() {

    private var lifecycleManager: ActivityHost? = lifecycleManager

    private var aimDebug: AimDebug? = aimDebug

    companion object {
        private var DEFAULT = SdkConfig(null, null)

        @JvmStatic
        fun getDefault(): SdkConfig {
            return DEFAULT
        }
    }
}
