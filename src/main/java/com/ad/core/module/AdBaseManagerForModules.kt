/*
 * Widens AdBaseManager with what the SDK's modules read and set on a manager: the player it plays
 * through, the macro values and nonce handler it uses, its analytics lifecycle and its video view.
 * Modules can also hand the manager more ads and subscribe to its events. The reporting object it
 * exposes is read-only, while the player, macro context, analytics lifecycle and view id can be
 * replaced.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.macro.MacroContext
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.obleno.common.AdPlayer
import com.obleno.common.analytics.AnalyticsLifecycle

/**
 * An ad manager as the SDK's modules see it: its player, macro values and analytics lifecycle,
 * and a way to hear its module events.
 */
interface AdBaseManagerForModules : AdBaseManager {
    var adPlayer: AdPlayer?
    var macroContext: MacroContext?
    val palNonceHandler: PalNonceHandlerInterface?
    var analyticsLifecycle: AnalyticsLifecycle?
    var videoViewId: Int?
    val impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting

    fun addAd(adData: AdDataForModules)

    /** The values the macros of this manager's tracking URLs are replaced with now. */
    fun buildMacroContext(): MacroContext

    fun addModuleListener(listener: AdManagerModuleListener)
}
