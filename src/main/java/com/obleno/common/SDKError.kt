/*
 * Typed error for SDK failures. It extends Error so it can carry a code enum, and its message
 * defaults to the code's text.
 */
package com.obleno.common

/**
 * An error of the ad SDK, with the code that says what went wrong.
 */
class SDKError(val sdkErrorCode: SDKErrorCode, message: String? = sdkErrorCode.toString()) : Error(message) {

    /**
     * Codes are grouped in hundreds: 1xx request setup, 2xx network and response data, 3xx
     * playback, 4xx companion views, 5xx detection, and 6xx ad sessions.
     */
    enum class SDKErrorCode(val rawValue: Int) {
        MISSING_URL(100),
        MALFORMED_URL(101),
        MISSING_HTTP_SCHEME(102),
        MISSING_AD_SERVER(103),
        MISSING_PLAYER_ID(104),
        REQUEST_TIMEOUT(200),
        REQUEST_CANCELED(201),
        REQUEST_INTERRUPTED(202),
        UNKNOWN_HOST(203),
        RESPONSE_403_FORBIDDEN(210),
        RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED(211),
        BAD_DATA_FROM_REMOTE(220),
        BAD_DATA_AFTER_SERIALIZATION(221),
        PARSING_ERROR(222),
        AFR_ERROR(230),
        PLAYBACK_ERROR(300),
        PRE_CACHE_DOWNLOAD_FAILED(301),
        COMPANION_VIEW_FAILED_TO_LOAD_CONTENT(400),
        DETECTION_FAILED_ERROR(500),
        MISSING_OMID_AD_EVENTS(600),
        MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR(601),
        AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT(602);

        /**
         * Renders as NAME (code), for example "MISSING_URL (100)", which is also the default
         * message.
         */
        override fun toString() = "$name ($rawValue)"
    }

    companion object {
        @JvmStatic
        fun buildSdkError(code: SDKErrorCode): SDKError = SDKError(code)
    }
}
