/*
 * Exposes one ad's VAST as resolved for playback: the InLine ad, any wrappers that led to it, and
 * which creative and media file or companion were selected. assetQuality and preferredMaxBitRate
 * are mutable inputs that steer the media-file choice. The lookups return tracking, impressions
 * and media files from the resolved VAST. The only implemented member, videoClickThroughUrlString,
 * follows selectedCreativeForMediaUrl down to its clickThrough value and is null if any link on
 * that path is missing.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdData
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality

/**
 * An ad with what the SDK's modules need of its VAST: the chosen creative and media file, its
 * companion, tracking, impressions and verifications.
 */
interface AdDataForModules : AdData {
    val inlineAd: Ad?
    val wrapperAds: List<Ad>?
    val isExtension: Boolean
    var assetQuality: AssetQuality
    var preferredMaxBitRate: Int
    /**
     * These flags tell whether a media file and a companion were found, next to the nullable
     * selections below.
     */
    val hasFoundMediaFile: Boolean
    val hasFoundCompanion: Boolean
    val adParameters: AdParameters?
    val selectedCreativeForMediaUrl: Creative?
    val selectedMediaFile: MediaFile?
    val selectedCreativeForCompanion: Creative?
    val selectedCompanionVast: CompanionVast?
    val allCompanions: List<CompanionVast>
    val errorUrlStrings: List<String>
    val allVastVerifications: List<Verification>

    /** The landing page of the played creative's VideoClicks. */
    val videoClickThroughUrlString: String?
        get() = selectedCreativeForMediaUrl?.linear?.videoClicks?.clickThrough?.value

    /** Makes the given HTML the ad's companion. */
    fun addAdCompanion(htmlData: String)

    fun mediaFiles(): List<MediaFile>

    /** The tracking of the given event, from the linear creative or from the companion. */
    fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking>

    fun impressions(): List<Impression>
}
