/*
 * Singleton module connector that forwards ad lifecycle events to the current CompanionController.
 */
package companion

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent

object CompanionEventHandler : ModuleConnector {
    var controller = CompanionController()
        private set

    /**
     * The old controller is reset before being replaced, dropping its pending clear and listeners.
     */
    fun reset() {
        controller.reset()
        controller = CompanionController()
    }

    override fun onEventReceived(event: ModuleEvent) {
        when (event.type) {
            AdEvent.Type.State.AdUpdated,
            AdEvent.Type.State.DidStartPlaying -> {
                // An ad that is not an AdDataImpl is passed as null, which clears the bound ad
                // unless a hide is active.
                controller.onAdChanged(event.adBaseManagerForModules, event.ad as? AdDataImpl)
                if (event.ad?.isExtension == true)
                    // Runs after binding, so an extension ad also ends any active hide.
                    controller.cancelPending()
            }
            AdEvent.Type.State.Completed -> {
                controller.scheduleHide()
            }
            else -> Unit
        }
    }

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {

    }
}
