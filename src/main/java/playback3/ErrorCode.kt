/*
 * Numeric playback error codes, looked up by value through a map filled once from every entry.
 */
package playback3

enum class ErrorCode(
    val value: Int
) {
    UNKNOWN_ERROR(500),
    CONNECTION_ERROR(501),
    PLAYLIST_PARSE_ERROR(502),
    PLAYBACK_ERROR(503);


    companion object {
        private val map = mutableMapOf<Int, ErrorCode>()

        init {
            for (errorCode in values()) {
                map[errorCode.value] = errorCode
            }
        }

        /**
         * Returns null for an unlisted number, e.g. fromValue(504).
         */
        fun fromValue(type: Int): ErrorCode? = map[type]
    }
}
