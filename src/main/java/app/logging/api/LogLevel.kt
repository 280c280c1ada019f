/*
 * Maps integer levels 0 to 5 to named log levels; fromValue returns NONE for null or unknown
 * numbers such as 7.
 */
package app.logging.api

enum class LogLevel(var value: Int)  {
    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    companion object {
        private val statuses = values().associate {
            it.value to it
        }

        fun fromValue(id: Int?) = statuses[ id ] ?: NONE
    }
}
