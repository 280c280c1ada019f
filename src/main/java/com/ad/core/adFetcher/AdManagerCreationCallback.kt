/*
 * Turns the four-argument ad retrieval result into the scope's (manager, error) callback. A
 * non-null result list becomes an AdManagerImpl configured from the scope's ad request. That
 * manager is logged on the request connection and announced to ModuleManager before being passed
 * on with a null error. A null list passes on only the error.
 */
package com.ad.core.adFetcher

import ad.manager.AdManagerImpl
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleManager

class AdManagerCreationCallback (val scope: RetrieveAdsCallbackScope): (List<AdDataForModules>?, Map<Int, List<String>>?, Error?, Pair<*, *>?) -> Unit {
    /**
     * @suppress
     */
    override fun invoke(result: List<AdDataForModules>?, data: Map<Int, List<String>>?, e: Error?, p: Pair<*, *>?) {
        result?.let {
            // toMutableList copies the list so the manager does not share the caller's list.
            val adManager = AdManagerImpl(it.toMutableList(), data, scope.adRequestConnection.adRequest.maxAds, scope.adRequestConnection.adRequest.enableEmptyAdsReporting).apply {
                macroContext = scope.macroContext
                analyticsLifecycle = scope.adRequestConnection.adRequest.analyticsLifecycle
                palNonceHandler = scope.adRequestConnection.adRequest.palNonceHandler
            }

            scope.adRequestConnection.logAdManagerCreated(adManager)

            ModuleManager.adManagerCreatedWith(adManager)

            // An empty list is still non-null, so it reaches this point and yields a manager
            // rather than an error.
            return scope.callback(adManager, null)
        } ?: return scope.callback(null, e)
    }
}
