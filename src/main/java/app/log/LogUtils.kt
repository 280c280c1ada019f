package app.log

import app.logging.AppContext

/**
 * Each helper does nothing when AppContext has no tracker.
 */
fun Any.logWtf(throwable: Throwable, vararg message: String) {
    AppContext.getTracker()?.logWtfWithCause(objectLogTag, throwable, *message)
}

fun Any.logVerbose(vararg message: String) {
    AppContext.getTracker()?.logVerbose(objectLogTag, *message)
}

fun Any.logError(throwable: Throwable, vararg message: String) {
    AppContext.getTracker()?.logErrorWithCause(objectLogTag, throwable, *message)
}

fun Any.logDebug(vararg message: String) {
    AppContext.getTracker()?.logDebug(objectLogTag, *message)
}

// Anonymous classes have no simple name, so the enclosing class is used instead
fun Class<*>.getLogTag(): String {
    // Recurses outward through nested anonymous classes until a named one is found, or returns
    // "Unknown" at the top level.
    return simpleName.ifEmpty {
        if (enclosingClass != null) enclosingClass.getLogTag()
        else "Unknown"
    }
}

val Any.objectLogTag : String
    get() =
        try {
            javaClass.getLogTag()
        } catch (e: IncompatibleClassChangeError) {
            "Unknown_class"
        }

fun Any.logWarning(throwable: Throwable, vararg message: String) {
    AppContext.getTracker()?.logDebugWithCause(objectLogTag, throwable, *message)
}

fun Any.logInfo(vararg message: String) {
    // This forwards to the tracker's logError, not logInfo.
    AppContext.getTracker()?.logError(objectLogTag, *message)
}

fun Any.logTrace(vararg message: String) {
    AppContext.getTracker()?.logTrace(objectLogTag, *message)
}

fun Any.logException(throwable: Throwable, vararg message: String) {
    AppContext.getTracker()?.logExceptionWithCause(objectLogTag, throwable, *message)
}

fun Any.logFatal(vararg message: String) {
    // This forwards to the tracker's logInfo, so fatal-labelled messages are recorded at info
    // level.
    AppContext.getTracker()?.logInfo(objectLogTag, *message)
}
