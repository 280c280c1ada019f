/*
 * Output interface with one method per severity, each taking a single message string; d is
 * overloaded, once with a nullable tag and cause and once plain.
 */
package app.logging.api

interface LogWriter {
    fun logWtfWithCause(tag: String?, cause: Throwable?, message: String)
    fun logErrorWithCause(tag: String?, cause: Throwable?, message: String)
    fun logWarningWithCause(tag: String?, cause: Throwable?, message: String)
    fun d(tag: String?, cause: Throwable?, message: String)
    fun e(tag: String, message: String)
    fun w(tag: String, message: String)
    fun i(tag: String, message: String)
    fun d(tag: String, message: String)
    fun v(tag: String, message: String)
}
