/*
 * Enumerates VAST error codes with their numbers and readable descriptions. toInt and
 * errorDescription expose both values, and fromInt maps a number back to its constant by scanning
 * values(). The numbers group by hundreds: 1xx XML and schema, 2xx trafficking, 3xx wrappers, 4xx
 * linear ads, 5xx non-linear ads, 6xx companions, and 9xx undefined and VPAID errors.
 */
package com.obleno.common.macro

/**
 * The VAST error codes, as the [ERRORCODE] macro and the analytics "vastError" field report them.
 */
enum class VASTErrorCode(val code: Int, private val description: String) {
    XML_PARSING_ERROR(100, "XML parsing error"),
    VAST_SCHEMA_VALIDATION_ERROR(101, "VAST schema validation error"),
    VAST_VERSION_NOT_SUPPORTED(102, "VAST version of response not supported"),
    TRAFFICKING_ERROR(200, "Trafficking error: the ad is not of the expected type"),
    UNEXPECTED_LINEARITY(201, "Video player expecting different linearity"),
    UNEXPECTED_DURATION(202, "Video player expecting different duration"),
    UNEXPECTED_SIZE(203, "Video player expecting different size"),
    UNEXPECTED_CATEGORY(204, "Ad category was required but not provided"),
    GENERAL_WRAPPER_ERROR(300, "General Wrapper error"),
    WRAPPER_TIMEOUT(301, "Timeout of VAST URI provided in Wrapper element"),
    WRAPPER_LIMIT_REACHED(302, "Wrapper limit reached"),
    NO_ADS_AFTER_WRAPPER(303, "No VAST response after one or more Wrappers"),
    INLINE_CATEGORY_REJECTED(304, "InLine response returned ad unit that failed to result in ad display"),
    GENERAL_LINEAR_ERROR(400, "General Linear error"),
    FILE_NOT_FOUND(401, "File not found: unable to find the linear media file from the URI"),
    MEDIA_FILE_TIMEOUT(402, "Timeout of media file URI"),
    NO_SUPPORTED_MEDIA_FILE(403, "Could not find a supported media file"),
    /**
     * The list has no 404, and it goes from 600 straight to 603, so fromInt returns null for the
     * numbers in between.
     */
    MEDIA_FILE_DISPLAY_ERROR(405, "Problem displaying media file"),
    MEZZANINE_REQUIRED(406, "Mezzanine was required but not provided"),
    MEZZANINE_DOWNLOADING(407, "Mezzanine is in the process of being downloaded for the first time"),
    CONDITIONAL_AD_REJECTED(408, "Conditional ad rejected"),
    INTERACTIVE_UNIT_NOT_EXECUTED(409, "Interactive unit in the InteractiveCreativeFile node was not executed"),
    VERIFICATION_UNIT_NOT_EXECUTED(410, "Verification unit in the Verification node was not executed"),
    MEZZANINE_NOT_AS_SPECIFIED(411, "Mezzanine was provided but not in the specified format"),
    GENERAL_NON_LINEAR_ERROR(500, "General NonLinearAds error"),
    GENERAL_COMPANION_ERROR(600, "General CompanionAds error"),
    COMPANION_RESOURCE_NOT_FOUND(603, "Unable to fetch the companion resource"),
    UNDEFINED_ERROR(900, "Undefined error"),
    GENERAL_VPAID_ERROR(901, "General VPAID error");

    /**
     * Returns the same number as code, for callers that expect a method.
     */
    fun toInt(): Int = code

    fun errorDescription(): String = description

    companion object {
        /** The error of the given code, or null when the code is not a VAST error code. */
        fun fromInt(code: Int): VASTErrorCode? = values().firstOrNull { it.code == code }
    }
}
