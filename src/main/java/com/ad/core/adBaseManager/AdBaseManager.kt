/*
 * A contract only. Managers expose their ads, playhead and analytics data, and callers attach or
 * detach a listener and an adapter through paired set and remove calls. The adapter is reached
 * through a WeakReference, so readers must allow it to be gone.
 */
package com.ad.core.adBaseManager

import com.ad.core.module.AdDataForModules
import com.obleno.common.analytics.AnalyticsCustomData
import java.lang.ref.WeakReference

/**
 * What every ad manager offers its integrator: its ads, the playhead, a listener for its events
 * and an adapter that supplies tracking URLs.
 */
interface AdBaseManager {
    val ads: List<AdDataForModules>
    val currentTime: Double
    val analyticsCustomData: AnalyticsCustomData?
    val adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>?

    fun setAdapter(adapter: AdBaseManagerAdapter)
    fun setListener(listener: AdBaseManagerListener)
    fun removeAdBaseManagerListener()
    fun removeAdBaseManagerAdapter()
    fun skipAd()
}
