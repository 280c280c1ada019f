// Stand-in for the Cylalix model of the ObleNo ad SDK: its bridge to the OMID (Open Measurement)
// SDK, used by com/obleno/cylalix/plugin/CylalixPlugin. OMID is not served: no measurement session
// is opened and no event is reported.
package com.obleno.cylalix.plugin.internal

import android.content.Context
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.Verification

class CylalixModel(val context: Context?) {
    private val listeners = mutableListOf<CylalixModelInterface.Listener>()

    fun initialize() {}
    fun prepare() {}
    fun cleanup() {}
    fun onDestroy() {}
    fun addListener(listener: CylalixModelInterface.Listener) { listeners.add(listener) }
    fun removeListener(listener: CylalixModelInterface.Listener) { listeners.remove(listener) }
    fun setupCylalixFactories() {}

    fun setupAndStartCylalixTracking(
        verifications: List<Verification>,
        adApparentAdType: Ad.AdType,
        adId: String?,
        skipOffset: Double?,
        adDuration: Double,
        volume: Float,
        videoViewId: Int?
    ) {}

    fun onError(message: String) {}
    fun onPause() {}
    fun onResume() {}
    fun onSkip() {}
    fun onFirstQuartile() {}
    fun onMidpoint() {}
    fun onThirdQuartile() {}
    fun onComplete() {}
    fun finishCylalixTracking() {}
}
