/*
 * Logging front end with one method per severity, each taking a tag and one or more message parts,
 * plus variants that carry a cause; addProvider accepts a LogWriter.
 */
package app.logging.api

interface LogSink {
    fun logWtfWithCause(tag: String, t: Throwable?, vararg message: String)
    fun logErrorWithCause(tag: String, t: Throwable?, vararg message: String)
    fun logWarningWithCause(tag: String, t: Throwable?, vararg message: String)
    fun logDebugWithCause(tag: String, t: Throwable?, vararg message: String)
    fun logError(tag: String, vararg message: String)
    fun logWarning(tag: String, vararg message: String)
    fun logInfo(tag: String, vararg message: String)
    fun logDebug(tag: String, vararg message: String)
    fun logVerbose(tag: String, vararg message: String)
    fun addProvider(provider: LogWriter)
}
