/*
 * Thin wrapper over android.util.Log. Only debug output is gated, by the mutable debugEnabled
 * switch, which Java callers can also read through debugEnabledValue.
 */
package com.obleno.common.log

import android.util.Log

/**
 * The ad SDK's logcat logger: debug messages only when debug logging is on, info and errors
 * always.
 */
object DefaultLogger {

    @JvmStatic
    var debugEnabled = false

    @JvmStatic
    fun debugEnabledValue(): Boolean = debugEnabled

    @JvmStatic
    fun d(tag: String, message: String) {
        if (debugEnabled) Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        // A null throwable logs the message alone, with no stack trace.
        Log.e(tag, message, throwable)
    }
}
