/*
 * A singleton ModuleConnector that ignores the ad manager and the module events it is handed. Its
 * only action is stop(), which clears the URL event dispatcher shared by the SDK.
 */
package tracking

import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent

/**
 * The SDK module of tracking-pixel delivery: while it is registered, the URL dispatcher retries
 * pixels lost to connectivity; stopping it drops the pending retries.
 */
class TrackingModule private constructor() : ModuleConnector {

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {}

    override fun onEventReceived(event: ModuleEvent) {}

    fun stop() {
        UrlEventDispatcher.cleanup()
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = TrackingModule()
    }
}
