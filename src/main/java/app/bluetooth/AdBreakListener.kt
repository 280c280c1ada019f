/*
 * Keeps one collector per ad manager in the tracker's shared map. After each start or completion
 * event it asks the tracker to recompute the break state. All other events return early, with no
 * recompute.
 */
package app.bluetooth

import com.ad.core.AdvertisementSettings
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent

/**
 * The ad-break tracker's module: each ad an ad manager starts playing gets a collector that polls
 * inside the ad break, in place of the manager's previous one; when all the manager's ads are
 * done, that collector stops running. The tracker's main collector runs while none of them does.
 */
class AdBreakListener(private val tracker: AdBreakTracker) : ModuleConnector {

    /**
     * The manager handle is not kept, because each event carries the manager it concerns.
     */
    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {}

    override fun onEventReceived(event: ModuleEvent) {
        val managers = tracker.getManagers()
        when (event.type) {
            AdEvent.Type.State.DidStartPlaying -> {
                // The advertising settings the tracker's start has read
                val advertising = AdvertisementSettings.getCachedAdvertising()
                val collector = PollingCollector(
                    event.ad,
                    advertising.id,
                    advertising.isLimitedAdTracking,
                    AdBreakTracker.AdBreakState.INSIDE_AD_BREAK
                )
                // The map belongs to the tracker, so it is locked while it is changed.
                synchronized(managers) {
                    // Replacing an entry returns the manager's previous collector, which is
                    // stopped here; a manager seen for the first time has none, so nothing is
                    // stopped.
                    managers.put(event.adBaseManagerForModules, collector)?.stop()
                }
                collector.isRunning = true
            }
            AdEvent.Type.State.AllAdsCompleted -> {
                synchronized(managers) {
                    // The collector stays in the map and is only marked not running; an unknown
                    // manager is ignored.
                    managers[event.adBaseManagerForModules]?.isRunning = false
                }
            }
            else -> return
        }
        tracker.updateBreakState()
    }
}
