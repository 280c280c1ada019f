/*
 * Supplies lists of URL strings for reporting ad errors, missing ads, impressions, tracking events
 * and clicks. Every method defaults to an empty list, so an implementer overrides only the cases
 * it needs.
 */
package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.Tracking
import com.obleno.common.macro.VASTErrorCode

interface AdBaseManagerAdapter {

    fun urlsForError(errorCode: VASTErrorCode, adBaseManager: AdBaseManager, adData: AdData): List<String> = emptyList()

    /**
     * Unlike the other methods, takes the no-ad URL string rather than ad data.
     */
    fun urlsForNoAd(adBaseManager: AdBaseManager, noAdUrlString: String): List<String> = emptyList()

    fun urlsForImpression(adBaseManager: AdBaseManager, adData: AdData): List<String> = emptyList()

    fun urlsForTracking(event: Tracking.EventType, adBaseManager: AdBaseManager, adData: AdData): List<String> =
        emptyList()

    fun urlsForVideoClickTracking(adBaseManager: AdBaseManager, adData: AdData): List<String> = emptyList()

    fun urlsForCompanionClickTracking(adBaseManager: AdBaseManager, adData: AdData): List<String> = emptyList()
}
