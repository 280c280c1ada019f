/*
 * Provides module ad data for a fixed 30-second silent track used by the silence-extension format
 * for voice ads, carrying companion state supplied by the caller. The init block resolves the
 * silence audio from the host app's raw resources into a URI for mediaUrlString. Companion fields
 * are mutable so addAdCompanion can later swap in an HTML companion. skipOffset is recomputed from
 * whichever companion creative is current each time it is read. Tracking, impression and
 * media-file lists are always empty.
 */
package app.ad.interactive

import com.ad.core.AdSDK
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
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.UtilsPhone
import com.google.android.exoplayer2.upstream.RawResourceDataSource

class SilenceExtensionAd(
    override val id: String?,
    override val adParametersString: String?,
    override var companionResource: String?,
    override var companionResourceType: CompanionResourceType?,
    override var selectedCompanionVast: CompanionVast?,
    override var selectedCreativeForCompanion: Creative?,
    override var hasFoundCompanion: Boolean,
    allCompanionsList: List<CompanionVast>
) : AdDataForModules {
    override val allCompanions: List<CompanionVast> = allCompanionsList
    /**
     * This is fixed to match the 30-second length of the silence resource, and it is also the
     * duration passed to the skip-offset lookup.
     */
    override val duration = 30.00
    override val mediaUrlString: String?

    init {
        // Raw resource with 30 seconds of silence, looked up in the host app's package
        val resourceId = AdSDK.applicationContext?.resources?.getIdentifier(
            "silence_for_30_seconds",
            "raw",
            AdSDK.applicationContext?.packageName
        )
        // With no application context the lookup chain yields null and mediaUrlString stays null.
        // Otherwise the id is turned into a raw-resource URI string that the player's raw data
        // source can open.
        mediaUrlString = resourceId?.let {
            RawResourceDataSource.buildRawResourceUri(it).toString()
        }
    }

    override val adFormat: AdFormat = AdFormat.SILENCE_EXTENSION_FOR_VOICE_AD
    override val extensions: List<VastExtension> = emptyList()
    override val creativeExtensions = emptyList<CreativeExtension>()
    /**
     * This is copied once from the constructor value. addAdCompanion later sets hasFoundCompanion
     * but leaves this flag as it was.
     */
    override var hasCompanion = hasFoundCompanion
    // Evaluated before the remaining properties below are initialized
    override var adType: Ad.AdType = apparentAdType()
    override val hasFoundMediaFile = true
    override var assetQuality = AssetQuality.HIGH
    override val isExtension = true
    override var preferredMaxBitRate = 0
    override val adParameters: AdParameters? = null
    override val inlineAd: Ad? = null
    override val wrapperAds: List<Ad>? = null
    override val errorUrlStrings: List<String>
        get() = emptyList()
    override val selectedCreativeForMediaUrl: Creative? = null
    override val selectedMediaFile: MediaFile? = null
    override val pricing: Pricing? = null
    /**
     * This reads the mutable creative each time, so after addAdCompanion the offset comes from the
     * new HTML companion's creative with the 30-second duration.
     */
    override val skipOffset: Double?
        get() = UtilsPhone.getSkipOffsetFromStr(selectedCreativeForCompanion, duration)
    override val width: Int? = null
    override val height: Int? = null
    override val allVastVerifications: List<Verification>
        get() = emptyList()

    /**
     * This replaces any earlier companion. The HTML becomes the only HTML resource of a new
     * CompanionVast, wrapped in a Creative so callers of selectedCreativeForCompanion see the same
     * companion. allCompanions is not updated.
     */
    override fun addAdCompanion(htmlData: String) {
        companionResource = htmlData
        companionResourceType = CompanionResourceType.HTML

        val companionVast = CompanionVast(
            htmlResources = mutableListOf(htmlData)
        )
        selectedCompanionVast = companionVast
        // The same CompanionVast instance is both the selected companion and the only entry of the
        // creative's companion list.
        val companionAds = CompanionAds(companionList = mutableListOf(companionVast))
        selectedCreativeForCompanion = Creative(companionAds = companionAds)
        // Only hasFoundCompanion changes here, and hasCompanion keeps whatever value it had at
        // construction.
        hasFoundCompanion = true
    }

    override fun mediaFiles(): List<MediaFile> {
        return emptyList()
    }

    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking> {
        return emptyList()
    }

    override fun impressions(): List<Impression> {
        return emptyList()
    }
}
