/*
 * Puts a recording LogSink into AppContext.tracker and checks which sink method each LogUtils call
 * reaches, with which tag and text. The recorder turns every call into one string of level, tag
 * and joined message, so a single list comparison checks all three. The After hook nulls the
 * tracker, so one test's recorder never receives another test's calls.
 */
package app.log

import app.logging.AppContext
import app.logging.api.LogSink
import app.logging.api.LogWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** LogUtils hands each message to AppContext's tracker under the calling object's tag. */
class LogUtilsTest {

    /**
     * Filled by the recorder in call order; JUnit builds a new instance for each test, so every
     * test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    private val recorder = object : LogSink {
        override fun logWtfWithCause(tag: String, t: Throwable?, vararg message: String) { calls += "wtf $tag ${message.joinToString()}" }
        override fun logErrorWithCause(tag: String, t: Throwable?, vararg message: String) { calls += "errorCause $tag ${message.joinToString()}" }
        override fun logWarningWithCause(tag: String, t: Throwable?, vararg message: String) { calls += "warningCause $tag ${message.joinToString()}" }
        override fun logDebugWithCause(tag: String, t: Throwable?, vararg message: String) { calls += "debugCause $tag ${message.joinToString()}" }
        override fun logError(tag: String, vararg message: String) { calls += "error $tag ${message.joinToString()}" }
        override fun logWarning(tag: String, vararg message: String) { calls += "warning $tag ${message.joinToString()}" }
        override fun logInfo(tag: String, vararg message: String) { calls += "info $tag ${message.joinToString()}" }
        override fun logDebug(tag: String, vararg message: String) { calls += "debug $tag ${message.joinToString()}" }
        override fun logVerbose(tag: String, vararg message: String) { calls += "verbose $tag ${message.joinToString()}" }
        // Providers are not under test here, so adding one records nothing.
        override fun addProvider(provider: LogWriter) {}
    }

    @After
    fun clearTracker() {
        AppContext.tracker = null
    }

    @Test
    fun objectFirstAndExtensionFormsReachTheTrackerUnderTheCallersTag() {
        AppContext.tracker = recorder
        LogUtils.logVerbose(this, "init")
        // Top-level function form with two message parts: joinToString's default separator turns
        // them into "a, b".
        logVerbose(this, "a", "b")
        this.logVerbose("ext")
        assertEquals(
            listOf("verbose LogUtilsTest init", "verbose LogUtilsTest a, b", "verbose LogUtilsTest ext"),
            calls
        )
    }

    @Test
    fun anonymousObjectsAreTaggedWithTheirEnclosingClass() {
        val listener = object : Runnable { override fun run() {} }
        // The anonymous Runnable has its own class, yet the expected tag is the simple name of the
        // enclosing test class.
        assertEquals("LogUtilsTest", LogUtils.getObjectLogTag(listener))
    }

    @Test
    fun traceAndExceptionUseTheSinksWarningCalls() {
        AppContext.tracker = recorder
        LogUtils.logTrace(this, "t")
        LogUtils.logException(this, IllegalStateException(), "e")
        // Trace goes to logWarning and the exception to logWarningWithCause, both under the
        // caller's tag.
        assertEquals(listOf("warning LogUtilsTest t", "warningCause LogUtilsTest e"), calls)
    }

    @Test
    fun nothingIsLoggedWithoutATracker() {
        // No tracker is set in this test, so the call must be dropped without failing and calls
        // stays empty.
        LogUtils.logInfo(this, "dropped")
        assertEquals(emptyList<String>(), calls)
    }
}
