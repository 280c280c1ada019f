/*
 * Implements LogWriter by formatting each call as "level/tag: message" and printing it to standard
 * output. When a throwable is given, its stack trace is appended on a new line.
 */
package app.logging2

import app.logging.api.LogWriter

class LogcatLogger : LogWriter {

    private fun writeLine(logLine: String) {
        println(logLine)
    }

    /**
     * For example, tag "Net", level "E" and message "fail" give "E/Net: fail". A null tag prints
     * as "null".
     */
    private fun formatMessage(tag: String?, level: String, message: String, e: Throwable?): String {
        val stack = e?.let {
            // printStackTrace also writes the trace to standard error, so it appears once on each
            // stream.
            it.printStackTrace()
            "\n${it.stackTraceToString()}"
        } ?: ""
        return "$level/$tag: $message$stack"
    }

    override fun d(tag: String, message: String) = writeLine(formatMessage(tag, "D", message, null))
    override fun d(tag: String?, t: Throwable?, message: String) = writeLine(formatMessage(tag, "D", message, t))
    override fun e(tag: String, message: String) = writeLine(formatMessage(tag, "E", message, null))
    override fun logErrorWithCause(tag: String?, t: Throwable?, message: String) = writeLine(formatMessage(tag, "E", message, t))
    override fun i(tag: String, message: String) = writeLine(formatMessage(tag, "I", message, null))
    override fun v(tag: String, message: String) = writeLine(formatMessage(tag, "V", message, null))
    override fun w(tag: String, message: String) = writeLine(formatMessage(tag, "W", message, null))
    override fun logWarningWithCause(tag: String?, t: Throwable?, message: String) = writeLine(formatMessage(tag, "W", message, t))
    override fun logWtfWithCause(tag: String?, t: Throwable?, message: String) = writeLine(formatMessage(tag, "I", message, t))
}
