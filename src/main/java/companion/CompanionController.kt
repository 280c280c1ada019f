/*
 * Keeps the ad whose companion is currently shown and pushes it, with its manager, to weakly held
 * CompanionModel listeners through bindData. onAdChanged binds a new ad and records whether the
 * following ad in the manager's list has a companion. After an ad completes, scheduleHide posts
 * clearRunnable on the main looper, delayed by the configured extra exposure time. While that hide
 * is pending or open-ended, the flag active stops later ads without a companion resource from
 * replacing the companion on display. cancelPending removes the posted clear and lowers the flag
 * again.
 */
package companion

import android.os.Handler
import android.os.Looper
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.companion.AdCompanionOptions
import com.ad.core.module.AdBaseManagerForModules
import java.lang.ref.WeakReference

class CompanionController {
    var adBaseManager: AdBaseManagerForModules? = null
        private set
    var currentAd: AdDataImpl? = null
        private set
    var options = AdCompanionOptions()
        set
    /**
     * False while an ad bound by onAdChanged is held; set back to true by clearRunnable, reset or
     * markAvailable.
     */
    var available: Boolean = true
        private set

    /**
     * Weak references keep listeners from being held alive here; cleared entries are pruned on
     * each add and remove.
     */
    private val listeners = mutableListOf<WeakReference<CompanionModel>>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * adBaseManager is nulled before updateCurrentAd, so listeners receive bindData(null, null).
     */
    private val clearRunnable = Runnable {
        available = true
        adBaseManager = null
        updateCurrentAd(null)
        active = false
    }
    /**
     * Set by onAdChanged and read by scheduleHide to pick the minimum hide delay.
     */
    private var nextHasCompanion: Boolean = false

    fun markAvailable() {
        available = true
    }

    internal fun reset() {
        handler.removeCallbacks(clearRunnable)
        listeners.clear()
        available = true
        adBaseManager = null
        // Listeners were cleared just above, so this reset notifies no one.
        updateCurrentAd(null)
        options = AdCompanionOptions()
    }

    internal fun notifyError(error: Error) {
        for (companionModel in listeners) {
            companionModel.get()?.reportAfrError(error)
        }
    }

    /**
     * Duplicates are matched by equals and ignored; a newly added listener gets no data until the
     * next updateCurrentAd.
     */
    internal fun addListener(companionModel: CompanionModel) {
        removeClearedListeners()
        for (existing in listeners) {
            if (existing.get() == companionModel) return
        }
        listeners.add(WeakReference(companionModel))
    }

    internal fun removeListener(companionModel: CompanionModel) {
        removeClearedListeners()
        for (existing in listeners) {
            if (existing.get() == companionModel) {
                // Removing inside the loop is only tolerated because the method returns straight
                // after.
                listeners.remove(existing)
                return
            }
        }
    }

    fun onAdChanged(manager: AdBaseManagerForModules?, ad: AdDataImpl?) {
        // an ad missing from the list yields index -1, so the first ad is checked
        nextHasCompanion = manager?.ads?.run {
            indexOfFirst { it.id == ad?.id }
        }?.let {
            manager.ads?.takeIf { arr -> it + 1 < arr.size }?.get(it + 1)?.hasCompanion == true
        } ?: false
        // While a hide is active, an ad lacking either companion resource or type leaves the shown
        // companion in place.
        if (!active || (ad?.companionResource != null && ad.companionResourceType != null)) {
            cancelPending()
            available = false
            this.adBaseManager = manager
            updateCurrentAd(ad)
        }
    }

    /**
     * Example: extraExposureTime 1.5 gives 1500 ms, raised to 2000 if the next ad has a companion;
     * negative or Double.MAX_VALUE never posts a clear.
     */
    internal fun scheduleHide() {
        if (currentAd?.companionResource != null && currentAd?.companionResourceType != null) {
            var delay =
                if (options.extraExposureTime < 0 || options.extraExposureTime == Double.MAX_VALUE) {
                    Long.MAX_VALUE
                } else {
                    (options.extraExposureTime * 1000).toLong()
                }
            if (!nextHasCompanion) {
                if (delay <= 0L) {
                    delay = 0L
                }
            } else if (delay <= 2000) {
                delay = 2000L
            }
            if (delay != Long.MAX_VALUE) {
                handler.postDelayed(clearRunnable, delay)
            }
            // Set even when no clear is posted, so the companion stays until a companion-bearing
            // ad or cancelPending.
            active = true
        }
    }

    internal fun cancelPending() {
        handler.removeCallbacks(clearRunnable)
        active = false
    }

    private fun removeClearedListeners() {
        listeners.removeAll { it.get() == null }
    }

    private fun updateCurrentAd(ad: AdDataImpl?) {
        currentAd = ad
        listeners.forEach {
            it.get()?.bindData(currentAd, adBaseManager)
        }
    }

    /**
     * Also cleared by clearRunnable, so a finished hide lets any next ad bind.
     */
    private var active: Boolean = false
}
