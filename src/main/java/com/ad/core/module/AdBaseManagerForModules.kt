package com.ad.core.module

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.macro.MacroContext
import com.obleno.common.AdPlayer
import com.obleno.common.analytics.AnalyticsLifecycle

/**
 * An ad manager as the SDK's modules see it: its player, macro values and analytics lifecycle,
 * and a way to hear its module events.
 */
interface AdBaseManagerForModules : AdBaseManager {
    var adPlayer: AdPlayer?
    var macroContext: MacroContext?
    var analyticsLifecycle: AnalyticsLifecycle?
    var videoViewId: Int?

    fun addAd(adData: AdDataForModules)

    fun addModuleListener(listener: AdManagerModuleListener)
}
