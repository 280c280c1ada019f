/*
 * Derives almost every field on each read from the in-line ad, the wrappers and the mutable
 * selection settings, so changing assetQuality, preferredMaxBitRate or wrapperAds changes later
 * results. Media fields all flow through selectedCreativeForMediaUrl and selectedMediaFile.
 * Companion fields flow through selectedCompanionVast, which a companion from addAdCompanion
 * overrides. Error URLs, verifications, impressions and trackings merge the in-line lists with the
 * wrappers' lists, in-line first. Only adType and adParametersString are captured once at
 * construction.
 */
package com.ad.core.adBaseManager.internal

import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.CompanionAds
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Pricing
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.adFetcher.model.VastIcon
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.common.extension.toTimeInSeconds

/**
 * An ad built from a VAST InLine ad ([inlineAd]) and the wrappers that led to it: the first
 * linear creative with media files plays, the media file is picked by [assetQuality] within
 * [preferredMaxBitRate], and the first companion with a resource is shown. Tracking and
 * impressions of the wrappers are reported with the InLine's own.
 *
 * @param mediaInStream the ad's audio is already in the stream it plays in (podcast ads), so it
 * needs no media file of its own
 */
class AdDataImpl @JvmOverloads constructor(
    override var id: String?,
    override var inlineAd: Ad,
    val adChoices: List<VastIcon> = emptyList(),
    private val mediaInStream: Boolean = false
) : AdDataForModules {

    override var wrapperAds: MutableList<Ad>? = null
    override val isExtension = false
    override val adFormat = AdFormat.NORMAL
    override var assetQuality = AssetQuality.HIGH
    /**
     * Zero or less means no bitrate cap.
     */
    override var preferredMaxBitRate = 0
    override var hasCompanion = false
    /**
     * Computed once, after assetQuality and preferredMaxBitRate are set above it, so it sees HIGH
     * quality with no cap. Later changes to those settings or to inlineAd do not update it, and
     * moving this line above them would read them before they are initialised.
     */
    override var adType: Ad.AdType = apparentAdType()

    private var addedCompanion: CompanionVast? = null
    private var addedCompanionCreative: Creative? = null

    private val creatives: List<Creative>
        get() = inlineAd.inLine?.creatives.orEmpty()

    /**
     * Prefers the first creative whose linear part lists at least one media file, then the first
     * with any linear part. Null when no creative is linear.
     */
    override val selectedCreativeForMediaUrl: Creative?
        get() = creatives.firstOrNull { !it.linear?.mediaFiles?.mediaFileList.isNullOrEmpty() }
            ?: creatives.firstOrNull { it.linear != null }

    override fun mediaFiles(): List<MediaFile> =
        selectedCreativeForMediaUrl?.linear?.mediaFiles?.mediaFileList.orEmpty()

    override val selectedMediaFile: MediaFile?
        get() {
            // Files with an empty URL are dropped before any choice, so an ad whose files all lack
            // a URL has no selected file.
            val files = mediaFiles().filter { it.value.isNotEmpty() }
            if (files.isEmpty()) return null
            // A file with no bitrate counts as 0 and always passes the cap. If every file exceeds
            // the cap, only the lowest-bitrate file remains. For example, with bitrates 128, 256
            // and 320: a cap of 200 allows [128], a cap of 100 falls back to [128], and a cap of 0
            // allows all three.
            val allowed = files.filter { preferredMaxBitRate <= 0 || (it.bitrate ?: 0) <= preferredMaxBitRate }
                .ifEmpty { listOf(files.minByOrNull { it.bitrate ?: 0 }!!) }
            return when (assetQuality) {
                // HIGH takes the largest bitrate and LOW the smallest; ties go to the earliest
                // file in list order. In the example with no cap, HIGH picks 320 and LOW picks
                // 128.
                AssetQuality.HIGH -> allowed.maxByOrNull { it.bitrate ?: 0 }
                AssetQuality.LOW -> allowed.minByOrNull { it.bitrate ?: 0 }
            }
        }

    override val hasFoundMediaFile: Boolean
        get() = mediaInStream || selectedMediaFile != null

    override val mediaUrlString: String?
        get() = selectedMediaFile?.value

    override val duration: Double?
        get() = selectedCreativeForMediaUrl?.linear?.duration

    override val skipOffset: Double?
        get() = selectedCreativeForMediaUrl?.linear?.skipoffset.toTimeInSeconds(duration)

    override val width: Int?
        get() = selectedMediaFile?.width

    override val height: Int?
        get() = selectedMediaFile?.height

    override val adParameters: AdParameters?
        get() = selectedCreativeForMediaUrl?.linear?.adParameters

    /**
     * Captured at construction from the selected creative and then settable on its own. Replacing
     * inlineAd later does not refresh it.
     */
    override var adParametersString: String? = adParameters?.value

    override val pricing: Pricing?
        get() = inlineAd.inLine?.pricing

    override val extensions: List<VastExtension>
        get() = inlineAd.inLine?.extensions.orEmpty()

    override val creativeExtensions: List<CreativeExtension>
        get() = selectedCreativeForMediaUrl?.creativeExtensions.orEmpty()

    override val allCompanions: List<CompanionVast>
        get() = creatives.flatMap { it.companionAds?.companionList.orEmpty() }

    override val selectedCompanionVast: CompanionVast?
        get() = addedCompanion ?: allCompanions.firstOrNull { resourceOf(it) != null }

    override val selectedCreativeForCompanion: Creative?
        get() = addedCompanionCreative ?: selectedCompanionVast?.let { companion ->
            creatives.firstOrNull { it.companionAds?.companionList?.contains(companion) == true }
        }

    override val hasFoundCompanion: Boolean
        get() = selectedCompanionVast != null

    override val companionResource: String?
        get() = selectedCompanionVast?.let { resourceOf(it)?.first }

    override val companionResourceType: CompanionResourceType?
        get() = selectedCompanionVast?.let { resourceOf(it)?.second }

    override val errorUrlStrings: List<String>
        get() = inlineAd.inLine?.errors.orEmpty() + wrapperAds.orEmpty().flatMap { it.wrapper?.errors.orEmpty() }

    override val allVastVerifications: List<Verification>
        get() = inlineAd.inLine?.adVerifications.orEmpty() +
            wrapperAds.orEmpty().flatMap { it.wrapper?.adVerifications.orEmpty() }

    override fun addAdCompanion(htmlData: String) {
        // A synthetic companion holding only this HTML, wrapped in its own creative, so the two
        // companion selectors return these instead of the VAST ones. A second call replaces the
        // first. With empty HTML the companion is still selected, but companionResource is null.
        val companion = CompanionVast(htmlResources = mutableListOf(htmlData))
        addedCompanion = companion
        addedCompanionCreative = Creative(companionAds = CompanionAds(companionList = mutableListOf(companion)))
        hasCompanion = true
    }

    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking> {
        val own = when (metricType) {
            // The ad's own trackings come only from the selected linear creative or the selected
            // companion.
            Tracking.MetricType.LINEAR_AD_METRIC -> selectedCreativeForMediaUrl?.linear?.trackingEvents.orEmpty()
            Tracking.MetricType.COMPANION_AD_METRIC -> selectedCompanionVast?.trackingEvents.orEmpty()
        }
        // Wrapper trackings are taken from every creative of every wrapper, with no selection, so
        // all wrapper pixels of the metric are merged in.
        val wrappers = wrapperAds.orEmpty().flatMap { wrapper ->
            wrapper.wrapper?.creatives.orEmpty().flatMap { creative ->
                when (metricType) {
                    Tracking.MetricType.LINEAR_AD_METRIC -> creative.linear?.trackingEvents.orEmpty()
                    Tracking.MetricType.COMPANION_AD_METRIC ->
                        creative.companionAds?.companionList.orEmpty().flatMap { it.trackingEvents.orEmpty() }
                }
            }
        }
        // Filtered by event type after merging, so the ad's own trackings precede the wrappers'.
        return (own + wrappers).filter { it.eventType() == type }
    }

    override fun impressions(): List<Impression> =
        inlineAd.inLine?.impressions.orEmpty() + wrapperAds.orEmpty().flatMap { it.wrapper?.impressions.orEmpty() }

    private fun resourceOf(companion: CompanionVast): Pair<String, CompanionResourceType>? {
        // as in the VAST validity rule, a static resource needs its creative type
        companion.staticResources?.firstOrNull { !it.value.isNullOrEmpty() && it.creativeType != null }?.let {
            return it.value!! to CompanionResourceType.STATIC
        }
        companion.iFrameResources?.firstOrNull { it.isNotEmpty() }?.let { return it to CompanionResourceType.IFRAME }
        companion.htmlResources?.firstOrNull { it.isNotEmpty() }?.let { return it to CompanionResourceType.HTML }
        return null
    }
}
