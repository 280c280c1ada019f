/*
 * Bundles the providers, the readiness handler, an optional image request factory and an optional
 * lifecycle host, and passes the first three to the api base class. The companion holds one shared
 * default instance.
 */
package app.wearable2

import app.imageloader.ImageRequestFactory
import app.lifecycle4.ActivityHost
import app.wearable.api.AppInitHandler
import app.wearable.api.WearableProvider

class WearableConfig(var wearableProviders: List<WearableProvider<*>>,
                     val appInitHandler: AppInitHandler,
                     val imageRequestFactory : ImageRequestFactory?,
                     private val lifecycleManager : ActivityHost?) : app.wearable.api.WearableManager(wearableProviders, appInitHandler, imageRequestFactory) {

    companion object ConfigFactory {
        /**
         * Built once when the companion initialises, so every caller of getDefaultConfig shares
         * this same object and its empty provider list.
         */
        private val defaultConfig = WearableConfig(mutableListOf(),
            DefaultAppInitHandler(), null, null)
        fun getDefaultConfig(): WearableConfig {
            return defaultConfig
        }
    }

}
