/*
 * Bundles what every step of one ad request reads: the connection in use, the optional macro
 * values, and the completion callback that takes a manager or an error.
 */
package com.ad.core.adFetcher

import com.ad.core.adManager.AdManager
import com.ad.core.macro.MacroContext

/**
 * What a request for an ad manager holds while its ads are fetched: the connection, the macro
 * context the manager gets, and the callback that gets the manager or the error.
 */
interface RetrieveAdsCallbackScope {
    val adRequestConnection: AdRequestConnection
    val macroContext: MacroContext?
    val callback: (AdManager?, Error?) -> Unit
}
