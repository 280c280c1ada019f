/*
 * Runs one main PollingCollector only while none of the per-manager collectors in breakByManager
 * is running. start registers the listener with ModuleManager and creates the main collector once
 * the advertising settings arrive; updateBreakState recomputes its running flag under the map's
 * lock, and stop tears everything down.
 */
package app.bluetooth

import com.ad.core.AdvertisementSettings
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleManager

class AdBreakTracker {

    enum class AdBreakState {
        OUTSIDE_AD_BREAK,
        INSIDE_AD_BREAK
    }

    var currentBreak: PollingCollector? = null
    private val breakByManager = mutableMapOf<AdBaseManagerForModules, PollingCollector>()

    val listener = AdBreakListener(this)

    fun updateBreakState() {
        synchronized(breakByManager) {
            // The main collector only runs while none of the per-manager collectors is running
            val outside = breakByManager.none { (_, pollingCollector) -> pollingCollector.isRunning }
            // Before start's settings callback has run, currentBreak is null and this step does
            // nothing.
            currentBreak?.isRunning = outside
        }
    }

    /**
     * Returns the live map, not a copy, so callers that change it should hold its monitor the way
     * updateBreakState and stop do.
     */
    fun getManagers() = breakByManager

    fun start(onStarted: (() -> Unit)?) {
        ModuleManager.add(listener = listener)
        AdvertisementSettings.getAdvertisingSettings { listenerId, limitAdTracking ->
            currentBreak = PollingCollector(null, listenerId, limitAdTracking, AdBreakState.OUTSIDE_AD_BREAK)
            updateBreakState()
            onStarted?.invoke()
        }
    }

    fun stop() {
        currentBreak?.stop()
        currentBreak = null
        ModuleManager.remove(listener = listener)
        synchronized(breakByManager) {
            breakByManager.forEach { (_ , manager) ->
                manager.stop()
            }
        }
    }
}
