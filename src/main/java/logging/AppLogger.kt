/*
 * A singleton LogSink that formats each message once and passes it to every registered LogWriter.
 * It then writes the message to Android logcat under one fixed tag, gated by the configured
 * logcatLevel. The current LogConfig is shared state: setLogConfig swaps it and can start
 * capturing this process's logcat into cache files, and addProvider appends to its writer list.
 * getCacheLogUris exposes the captured files as content URIs. Writers receive every message
 * regardless of logcatLevel.
 */
package logging

import android.net.Uri
import android.os.Process
import android.util.Log
import androidx.core.content.FileProvider
import app.logging.AppContext
import app.logging.api.LogLevel
import app.logging.api.LogSink
import app.logging.api.LogWriter
import java.io.File

object AppLogger: LogSink {

    private const val LOG_TAG = "AIM"
    private const val CACHE_LOG_FILE_NAME = "app_log.txt"

    /**
     * Starts as the shared LogConfig.default instance, so writers added before setLogConfig go
     * into that shared list and stop being called once another config replaces it.
     */
    private var logConfig: LogConfig = LogConfig.default

    /**
     * The initial default config never starts the cache log by itself; capture begins only here,
     * after the new config is installed, so the start marker already uses the new logcatLevel.
     */
    fun setLogConfig(logConfig: LogConfig){
        this.logConfig = logConfig
        if(logConfig.enableCacheLog) {
            startCacheLog()
        }
    }

    // Writes this process's logcat output to rotating files in the cache directory.
    private fun startCacheLog() {
        // Old files are removed first so the new capture starts from an empty file.
        this.deleteCacheLogs()
        val context = AppContext.context.get()
        val logFile = File(context?.cacheDir, CACHE_LOG_FILE_NAME)
        // The --pid filter limits capture to this process; -r 1024 and -n 2 make logcat rotate the
        // file by size and cap the number of rotated copies.
        Runtime.getRuntime().exec(arrayOf("logcat", "-f", logFile.absolutePath, "-r", "1024", "-n", "2", "--pid", "${Process.myPid()}"))
        // Because it goes through logError, this marker reaches logcat, and so the file, only when
        // logcatLevel lets the Log.i call through.
        logError("Log", "Cache log started")
    }

    private fun deleteCacheLogs(){
        val context = AppContext.context.get()
        // Without a context nothing is deleted; File.delete on a missing file just returns false.
        if (context != null) {
            val cacheDir = context.cacheDir
            File(cacheDir, CACHE_LOG_FILE_NAME).delete()
            File(cacheDir, "$CACHE_LOG_FILE_NAME.1").delete()
        }
    }

    /**
     * The caller's tag survives only inside the text: ("Net", "a", "b") gives "Net : a: b", and no
     * message parts gives "Net : ".
     */
    private fun formatMessage(tag: String, vararg message: String) =
        "$tag : ${message.joinToString(": ")}"

    /**
     * Writers get logWarningWithCause and logcat gets Log.w, both under the fixed tag.
     */
    override fun logWtfWithCause(tag: String, t: Throwable?, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.logWarningWithCause(LOG_TAG, t, commonLogMessage);
        }

        // This early return skips only logcat; the writers above have already been called.
        if (logConfig.logcatLevel.value < LogLevel.WARNING.value) {
            return
        }
        Log.w(LOG_TAG, commonLogMessage, t);
    }

    override fun logErrorWithCause(tag: String, t: Throwable?, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.logErrorWithCause(LOG_TAG, t, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.ERROR.value) {
            return
        }
        Log.e(LOG_TAG, commonLogMessage, t);
    }

    /**
     * Writers get d with the throwable, and logcat gets Log.d, gated at debug.
     */
    override fun logWarningWithCause(tag: String, t: Throwable?, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.d(LOG_TAG, t, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.DEBUG.value) {
            return
        }
        Log.d(LOG_TAG, commonLogMessage, t);
    }

    /**
     * Writers get logWtfWithCause, and logcat gets Log.i, gated at info.
     */
    override fun logDebugWithCause(tag: String, t: Throwable?, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.logWtfWithCause(LOG_TAG, t, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.INFO.value) {
            return
        }
        Log.i(LOG_TAG, commonLogMessage, t);
    }

    /**
     * Writers get i, and logcat gets Log.i, gated at info.
     */
    override fun logError(tag: String, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.i(LOG_TAG, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.INFO.value) {
            return
        }
        Log.i(LOG_TAG, commonLogMessage);
    }

    override fun logWarning(tag: String, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.d(LOG_TAG, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.DEBUG.value) {
            return
        }
        Log.d(LOG_TAG, commonLogMessage);
    }

    /**
     * Writers get w, and logcat gets Log.w, gated at warning.
     */
    override fun logInfo(tag: String, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.w(LOG_TAG, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.WARNING.value) {
            return
        }
        Log.w(LOG_TAG, commonLogMessage);
    }

    /**
     * Writers get e, and logcat gets Log.e, gated at error.
     */
    override fun logDebug(tag: String, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.e(LOG_TAG, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.ERROR.value) {
            return
        }
        Log.e(LOG_TAG, commonLogMessage);
    }

    // logWarning is the call that writers and logcat receive at debug level.
    fun debug(vararg message: String) = logWarning(LOG_TAG, *message)

    override fun logVerbose(tag: String, vararg message: String) {
        val commonLogMessage = formatMessage(tag, *message);

        for(logProvider in logConfig.additionalLogProviders) {
            logProvider?.v(LOG_TAG, commonLogMessage);
        }

        if (logConfig.logcatLevel.value < LogLevel.VERBOSE.value) {
            return
        }
        Log.v(LOG_TAG, commonLogMessage);
    }

    /**
     * A writer equal to one already listed is ignored. Writers go into the current config's list,
     * so a later setLogConfig with a different list stops calling them.
     */
    override fun addProvider(provider: LogWriter){
        if(logConfig.additionalLogProviders.contains(provider)){
            return
        }
        logConfig.additionalLogProviders.add(provider)
    }

    /**
     * Returns an empty list when no context is available.
     */
    fun getCacheLogUris(): ArrayList<Uri> {
        val logUris = ArrayList<Uri>()
        val context = AppContext.context.get()
        if(context == null){
            return logUris
        }
        // Checks the suffixes "", ".1" and ".2"; a URI is built for each but kept only if its file
        // exists, so with two files present the list holds two URIs.
        for(i in 0..2) {
            val suffix = if(i > 0) ".$i" else ""
            val uri = FileProvider.getUriForFile(context, context?.packageName + ".debug.InitProvider",
                File(context?.cacheDir, CACHE_LOG_FILE_NAME + suffix))
            if (File(AppContext.context.get()?.cacheDir, CACHE_LOG_FILE_NAME + suffix).exists()) {
                logUris.add(uri)
            }
        }
        return logUris;
    }

}
