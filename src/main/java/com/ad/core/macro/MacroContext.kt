/*
 * Holds the values that VAST tracking-URL macros are replaced with, as one Serializable object.
 * updateContext merges another context into this one field by field. Only non-null values
 * overwrite, so a partial context can refresh a few values and keep the rest.
 */
package com.ad.core.macro

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import java.io.Serializable

/**
 * The values that the VAST macros of a tracking URL are replaced with. A null value leaves its
 * macro without a value ("-1" in the URL).
 */
data class MacroContext(
    var deviceId: String? = null,
    var adId: String? = null,
    var currentTime: Double? = null,
    var playbackPosition: Double? = null,
    var breakPosition: BreakPosition? = null,
    var blockedAdCategories: List<String>? = null,
    var adCount: Int? = null,
    var transactionId: String? = null,
    var adType: Ad.AdType? = null,
    var appBundle: String? = null,
    var pageUrl: String? = null,
    var playerInfo: String? = null,
    var isAdTrackingEnabled: Boolean? = null,
    var serverSide: ServerSide? = null,
    var errorCode: VASTErrorCode? = null,
    var vastVersions: List<com.ad.core.macro.VASTVersion>? = null,
    var playerCapabilities: List<PlayerCapabilities>? = null,
    var playerStates: List<PlayerState>? = null,
    var adTime: Double? = null,
    var mediaUrl: String? = null,
    var adServingId: String? = null,
    var playerSize: String? = null,
    var reason: String? = null
) : Serializable {

    /** Takes every value that the other context has; values it lacks stay as they are. */
    fun updateContext(other: MacroContext) {
        // Example: this context has adId "a" and adCount 2, and other has adId "b" and adCount
        // null. Afterwards adId is "b" and adCount stays 2. No field can be reset to null through
        // this method.
        other.deviceId?.let { deviceId = it }
        other.adId?.let { adId = it }
        other.currentTime?.let { currentTime = it }
        other.playbackPosition?.let { playbackPosition = it }
        other.breakPosition?.let { breakPosition = it }
        // List values are taken as the same instances, not copies, so later changes made through
        // other's underlying lists also show here.
        other.blockedAdCategories?.let { blockedAdCategories = it }
        other.adCount?.let { adCount = it }
        other.transactionId?.let { transactionId = it }
        other.adType?.let { adType = it }
        other.appBundle?.let { appBundle = it }
        other.pageUrl?.let { pageUrl = it }
        other.playerInfo?.let { playerInfo = it }
        other.isAdTrackingEnabled?.let { isAdTrackingEnabled = it }
        other.serverSide?.let { serverSide = it }
        other.errorCode?.let { errorCode = it }
        other.vastVersions?.let { vastVersions = it }
        other.playerCapabilities?.let { playerCapabilities = it }
        other.playerStates?.let { playerStates = it }
        other.adTime?.let { adTime = it }
        other.mediaUrl?.let { mediaUrl = it }
        other.adServingId?.let { adServingId = it }
        other.playerSize?.let { playerSize = it }
        other.reason?.let { reason = it }
    }
}
