/*
 * Describes a playable ad's VAST-derived fields. Only apparentAdType has a body. It reads the VAST
 * only when the ad is also an AdDataForModules, the type that carries the in-line ad and the
 * chosen media file. For any other implementation it always answers AUDIO.
 */
package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Pricing
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.companion.CompanionResourceType

/**
 * One ad as the SDK plays it: its media, its companion and what its VAST says about it.
 */
interface AdData {
    val id: String?
    var adType: Ad.AdType
    val adFormat: AdFormat
    /** Seconds; null when the VAST gives none. */
    val duration: Double?
    val mediaUrlString: String?
    val adParametersString: String?
    val skipOffset: Double?
    val width: Int?
    val height: Int?
    val pricing: Pricing?
    val extensions: List<VastExtension>
    val creativeExtensions: List<CreativeExtension>
    /**
     * Mutable so a companion added after construction can be reflected, as
     * AdDataImpl.addAdCompanion does.
     */
    var hasCompanion: Boolean
    val companionResource: String?
    val companionResourceType: CompanionResourceType?

    /**
     * The type the ad's VAST declares, else the type of the media it plays (video media gives
     * VIDEO, anything else AUDIO).
     */
    fun apparentAdType(): Ad.AdType {
        (this as? com.ad.core.module.AdDataForModules)?.inlineAd?.adTypeEnumValue()?.let { return it }
        val mime = (this as? com.ad.core.module.AdDataForModules)?.selectedMediaFile?.type
        // A missing media file or a non-video MIME type counts as AUDIO. For example, "video/mp4"
        // gives VIDEO, while "audio/mpeg" or no type gives AUDIO.
        return if (mime?.startsWith("video") == true) Ad.AdType.VIDEO else Ad.AdType.AUDIO
    }
}
