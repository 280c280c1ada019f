package com.ad.core.adFetcher.model

/**
 * Specifies the representation of the ad for the specific used [AdRequest], the element that is returned by the received ad list. The value of this field can
 * be either the inline ad object, which is a full representation of the ad, or the wrapper which points to other ad tree, which is another [AdRequest],
 * to retrieve and retrieve until the inline ad  object of the wrapper have been fetched.
 *
 * @see AdRequest
 * @property id Specifies the ad id as defined in the VAST specification.
 * @property sequence Specifies the sequence of the ad.
 * @property conditionalAd Specifies whether this ad is conditional or not.
 * @property adType Specifies the type of ad for this [Ad] object.
 * @property inLine Represents the [Ad] object as a full ad.
 * @property wrapper Represents the [Ad] object as a wrapper that points to another [AdRequest] and this is another ad tree which should be retrieved until
 *           an inline [Ad] has been fetched.
 */
data class Ad @JvmOverloads constructor(
    var id: String? = null,
    var sequence: Int? = -1,
    var conditionalAd: Boolean? = false,
    var adType: String? = null,
    var inLine: InLine? = null,
    var wrapper: Wrapper? = null,

    override var xmlString: String? = null
) : VastDataClassInterface {
    /**
     * @suppress
     */
    enum class AdType(val rawValue: String) {
        /**
         * Raw values are matched against adType ignoring case and surrounding whitespace.
         */
        VIDEO("video"),
        AUDIO("audio"),
        HYBRID("hybrid")
    }

    /**
     * @suppress
     */
    fun adTypeEnumValue(): AdType? {
        // Null when adType is null or matches no value, e.g. " Audio " gives AUDIO but "radio"
        // gives null.
        return adType?.let {
            AdType.values().firstOrNull { c ->
                c.rawValue.equals(
                    it.trim().toString(),
                    true
                )
            }
        }
    }
}
