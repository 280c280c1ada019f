/*
 * Adapts an interactive ad's media-file parameters into the module-facing ad data model, so a
 * played media file can be handled as an extension ad. Only the id, media URL, duration and ad
 * parameter string come from the inputs. Most other properties are fixed constants, nulls or empty
 * lists. Companion, tracking, impression and media-file queries give nothing back.
 */
package app.ad.interactive

import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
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
import com.obleno.interactivead.internal.model.PlayMediaFileParams

class PlayMediaExtensionAd(
    override val id: String?,
    playMediaFileParams: PlayMediaFileParams
) : AdDataForModules {
    /**
     * mediaFileDuration is treated as milliseconds and divided by 1,000 in floating point, so
     * 15500 becomes 15.5 seconds and is not truncated to 15.
     */
    override val duration = playMediaFileParams.mediaFileDuration.toDouble() / 1_000
    override val mediaUrlString: String? = playMediaFileParams.mediaFile
    override val adFormat: AdFormat = AdFormat.EXTENSION
    override val extensions: List<VastExtension> = emptyList()
    override val creativeExtensions = emptyList<CreativeExtension>()
    // Evaluated before the remaining properties below are initialized
    override var adType: Ad.AdType = apparentAdType()
    override val adParametersString = playMediaFileParams.interactiveInfo
    /**
     * This is reported as found even though selectedMediaFile stays null, because the playable
     * source is mediaUrlString alone.
     */
    override val hasFoundMediaFile = true
    override var assetQuality: AssetQuality = AssetQuality.HIGH
    override val isExtension = true
    override var preferredMaxBitRate = 0
    override val adParameters: AdParameters? = null
    override val inlineAd: Ad? = null
    override val wrapperAds: List<Ad>? = null
    override val companionResource = null
    override val companionResourceType: CompanionResourceType? = null
    override val errorUrlStrings: List<String>
        get() = emptyList()
    override val selectedCompanionVast: CompanionVast? = null
    override val selectedCreativeForMediaUrl: Creative? = null
    override val selectedMediaFile: MediaFile? = null
    override val selectedCreativeForCompanion: Creative? = null
    override var hasCompanion: Boolean = false
    override val hasFoundCompanion: Boolean = false
    override val pricing: Pricing? = null
    override val skipOffset: Double?
        get() = UtilsPhone.getSkipOffsetFromStr(selectedCreativeForCompanion, duration)
    override val width: Int? = null
    override val height: Int? = null
    override val allVastVerifications: List<Verification>
        get() = emptyList()
    override val allCompanions: List<CompanionVast>
        get() = emptyList()

    /**
     * The companion resource, type, vast and creative are all read-only nulls here, so there is
     * nowhere to keep the HTML.
     */
    override fun addAdCompanion(htmlData: String) {
        // No op.
    }

    /**
     * The media URL comes directly from the params rather than from a parsed MediaFile list, so
     * this list stays empty.
     */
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
