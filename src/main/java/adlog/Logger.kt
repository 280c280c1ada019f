package adlog

import com.obleno.common.log.DefaultLogger
import com.obleno.common.log.LogType

object Logger {
    /** The logger itself, for callers that reach it as a singleton instance. */
    val instance: Logger get() = this

    internal var logger: com.obleno.common.log.Logger?   = null
    internal val  debugEnabled = DefaultLogger.debugEnabledValue()

    fun log(type: LogType, tag: String, message: String) {
        // Messages reach output only through an injected logger.
        if (logger != null) {
            logger?.log(type, tag, message)
        } else if (debugEnabled) {
            type.ordinal
        }
    }
}
