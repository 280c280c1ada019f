package com.obleno.common.log

import android.util.Log

/**
 * The ad modules' log output when no logger is injected: debug and info lines only while debug
 * logging is on, errors always.
 */
object DefaultLogger {

    /** Debug logging is on when the platform's log level for the tag allows debug lines. */
    fun debugEnabledValue(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    fun d(tag: String, message: String) {
        if (debugEnabledValue()) Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        if (debugEnabledValue()) Log.i(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    private const val TAG = "ObleNo"
}
