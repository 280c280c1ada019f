/*
 * Holds an SdkConfig that starts as the shared default; fetch runs the callback at once, without
 * reading its other arguments.
 */
package adconfig

import android.content.Context
import app.update.UpdaterBase
import app.config.ConfigLookup

object ConfigInitializer : UpdaterBase<SdkConfig>() {

    private var config: SdkConfig = SdkConfig.getDefault()
    override fun fetch(context: Context, lookupFlags: String?, lookup: ConfigLookup?, callback: () -> Unit){
        callback()
    }

    fun validateConfig(config: SdkConfig) {
    }
}
