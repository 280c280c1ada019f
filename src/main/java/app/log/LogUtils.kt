/*
 * Tags log calls with the calling object's class name and forwards them to the global tracker in
 * AppContext, doing nothing when no tracker is set. Each extension on Any computes objectLogTag on
 * every call and passes the varargs through unchanged. The top-level two-argument functions and
 * the LogUtils object only delegate to those extensions, so callers can name the logging object
 * explicitly.
 */
package app.log

import app.logging.AppContext

fun Any.logWtf(throwable: Throwable, vararg message: String) {
    // The safe call means messages logged before a tracker is assigned are dropped, not queued.
    AppContext.tracker?.logWtfWithCause(objectLogTag, throwable, *message)
}

fun Any.logVerbose(vararg message: String) {
    AppContext.tracker?.logVerbose(objectLogTag, *message)
}

fun Any.logError(throwable: Throwable, vararg message: String) {
    AppContext.tracker?.logErrorWithCause(objectLogTag, throwable, *message)
}

fun Any.logDebug(vararg message: String) {
    AppContext.tracker?.logDebug(objectLogTag, *message)
}

// Anonymous classes have no simple name, so the enclosing class is used instead
fun Class<*>.getLogTag(): String {
    // Recursion climbs one enclosing class per step, so an anonymous object nested inside another
    // anonymous object in Player still gets "Player". A class with an empty simple name and no
    // enclosing class yields "Unknown".
    return simpleName.ifEmpty {
        if (enclosingClass != null) enclosingClass.getLogTag()
        else "Unknown"
    }
}

/**
 * The tag is not cached, so reflection runs on every log call. Reading class names can throw
 * IncompatibleClassChangeError for inconsistent inner-class metadata, and the catch turns that
 * into a fixed tag so the error does not escape a log call.
 */
val Any.objectLogTag : String
    get() =
        try {
            javaClass.getLogTag()
        } catch (e: IncompatibleClassChangeError) {
            "Unknown_class"
        }

fun Any.logWarning(throwable: Throwable, vararg message: String) {
    AppContext.tracker?.logDebugWithCause(objectLogTag, throwable, *message)
}

fun Any.logInfo(vararg message: String) {
    AppContext.tracker?.logError(objectLogTag, *message)
}

fun Any.logTrace(vararg message: String) {
    AppContext.tracker?.logWarning(objectLogTag, *message)
}

fun Any.logException(throwable: Throwable, vararg message: String) {
    AppContext.tracker?.logWarningWithCause(objectLogTag, throwable, *message)
}

fun Any.logFatal(vararg message: String) {
    AppContext.tracker?.logInfo(objectLogTag, *message)
}

// The same helpers called with the logging object first: logInfo(this, "...") and LogUtils.logInfo(this, "...")
@JvmName("logWtfOf") fun logWtf(obj: Any, throwable: Throwable, vararg message: String) = obj.logWtf(throwable, *message)
@JvmName("logVerboseOf") fun logVerbose(obj: Any, vararg message: String) = obj.logVerbose(*message)
@JvmName("logErrorOf") fun logError(obj: Any, throwable: Throwable, vararg message: String) = obj.logError(throwable, *message)
@JvmName("logDebugOf") fun logDebug(obj: Any, vararg message: String) = obj.logDebug(*message)
@JvmName("logWarningOf") fun logWarning(obj: Any, throwable: Throwable, vararg message: String) = obj.logWarning(throwable, *message)
@JvmName("logInfoOf") fun logInfo(obj: Any, vararg message: String) = obj.logInfo(*message)
@JvmName("logTraceOf") fun logTrace(obj: Any, vararg message: String) = obj.logTrace(*message)
@JvmName("logExceptionOf") fun logException(obj: Any, throwable: Throwable, vararg message: String) = obj.logException(throwable, *message)
@JvmName("logFatalOf") fun logFatal(obj: Any, vararg message: String) = obj.logFatal(*message)

/**
 * Offers the same delegates under a named object, plus getObjectLogTag for code that only needs
 * the tag.
 */
object LogUtils {
    fun logWtf(obj: Any, throwable: Throwable, vararg message: String) = obj.logWtf(throwable, *message)
    fun logVerbose(obj: Any, vararg message: String) = obj.logVerbose(*message)
    fun logError(obj: Any, throwable: Throwable, vararg message: String) = obj.logError(throwable, *message)
    fun logDebug(obj: Any, vararg message: String) = obj.logDebug(*message)
    fun logWarning(obj: Any, throwable: Throwable, vararg message: String) = obj.logWarning(throwable, *message)
    fun logInfo(obj: Any, vararg message: String) = obj.logInfo(*message)
    fun logTrace(obj: Any, vararg message: String) = obj.logTrace(*message)
    fun logException(obj: Any, throwable: Throwable, vararg message: String) = obj.logException(throwable, *message)
    fun logFatal(obj: Any, vararg message: String) = obj.logFatal(*message)
    fun getObjectLogTag(obj: Any) = obj.objectLogTag
}
