/*
 * Wraps an adsession.AdEvents so that each impression and load signal is logged with
 * DefaultLogger, then forwarded unchanged; creating the wrapper is logged too.
 */
package app.media.util

import com.obleno.common.log.DefaultLogger

/**
 * adEvents is a var, so later calls go to whichever instance was assigned last.
 */
class CylalixAdEvents(var adEvents: adsession.AdEvents) {

    init {
        DefaultLogger.d(TAG, "CylalixAdEvents created with: adEvents = [$adEvents]")
    }

    fun impressionOccurred() {
        DefaultLogger.d(TAG, "impressionOccurred called with: adEvents = [$adEvents]")
        adEvents.impressionOccurred()
    }

    fun loaded(vastProperties: media.VastProperties) {
        DefaultLogger.d(TAG, "loaded() called with: vastProperties = [$vastProperties]")
        adEvents.loaded(vastProperties)
    }

    companion object {
        private const val TAG = "CylalixAdEvents"
    }
}
