package com.ad.core.adFetcher.model

/**
 * VAST MediaFiles of a linear creative.
 */
data class MediaFiles @JvmOverloads constructor(
    var mediaFileList: MutableList<MediaFile> = ArrayList(),
    var mezzanineList: MutableList<Mezzanine>? = null,
    var interactiveCreativeFileList: MutableList<InteractiveCreativeFile>? = null,
    var closedCaptionFileList: MutableList<ClosedCaptionFile>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface
