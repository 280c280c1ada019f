/*
 * Holds the logging settings: the logcat threshold, whether to capture a cache log, and the extra
 * writers, kept in a CopyOnWriteArrayList so log loops can iterate while addProvider appends.
 */
package logging

import app.logging.api.LogLevel
import app.logging.api.LogWriter
import java.util.concurrent.CopyOnWriteArrayList

class LogConfig(
    val logcatLevel: LogLevel = LogLevel.NONE,
    val enableCacheLog: Boolean = true,
    val additionalLogProviders: MutableList<LogWriter> = CopyOnWriteArrayList()
) {
    companion object {
        /**
         * Returns the same instance on every read, so writers added to its list are visible to
         * every holder of default.
         */
        val default: LogConfig
            get() = DEFAULT_CONFIG

        private var DEFAULT_CONFIG: LogConfig = LogConfig()
    }
}
