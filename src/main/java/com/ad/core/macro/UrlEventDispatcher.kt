/*
 * Sends GET pings to tracking URLs, optionally after replacing macros with values from a
 * MacroContext. Both fireWithMacroExpansion overloads end in fireWithoutMacroExpansion, which runs
 * one URLDataTask and sends the User-Agent header when one is known. Failures with an
 * unknown-host, timeout or interrupted error code are treated as lost connectivity. In that case
 * the task is stored in requestFailMap, and a RetryTask reruns it on the main looper with growing
 * delays until a tenth failure. Any other outcome goes straight to the callback with a success
 * flag and the URL.
 */
package com.ad.core.macro

import android.os.Handler
import android.os.Looper
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.macro.internal.replaceMacros
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.CommonContext
import com.obleno.common.SDKError
import com.obleno.common.Utils
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.pow

object UrlEventDispatcher {
    /**
     * Keyed by the task being retried. An entry is added on the first connectivity failure and
     * removed when retrying stops, whether by success, another kind of error or the retry limit.
     */
    internal var requestFailMap: MutableMap<URLDataTask, RetryTask> = mutableMapOf()

    private var lock: ReentrantLock = ReentrantLock()
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Reruns the same task on every run. failCount counts failed attempts so far, including the
     * first one, and the retry reposts itself on the main handler while failCount is below 10.
     */
    internal class RetryTask(
        val urlDataTask: URLDataTask,
        var failCount: Int,
        val callback: ((result: Boolean, url: String?) -> Unit)?
    ) : Runnable {
        override fun run() {
            urlDataTask.execute { task, result ->
                val error = if (result is ResultIO.Failure) result.failure else null
                val isNoInternet = error is SDKError
                        && (error.sdkErrorCode == SDKError.SDKErrorCode.UNKNOWN_HOST
                        || error.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_TIMEOUT
                        || error.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_INTERRUPTED)
                // Only the three connectivity codes are retried. When failCount is 9 it becomes 10
                // and the next wait is 1024000 ms. A further failure at 10 falls through to the
                // callback with false.
                if (isNoInternet && this.failCount < 10) {
                    this.failCount += 1
                    mainHandler.postDelayed(
                        this,
                        exponentialBackoffTimeDelay(failCount)
                    )
                } else {
                    // Removed under the same lock used for the insertion in
                    // fireWithoutMacroExpansion.
                    lock.lock()
                    requestFailMap.remove(task)
                    lock.unlock()
                    this.callback?.let {
                        // Reports the task's own urlString, which is the URL after macro
                        // expansion.
                        if (result is ResultIO.Success) it(true, urlDataTask.urlString)
                        else it(false, urlDataTask.urlString)
                    }
                }
            }
        }
    }

    /**
     * Cancels every stored task and then removes any retry still waiting on the handler, so no
     * pending retry is posted again from here.
     */
    fun cleanup() {
        for (task in requestFailMap.keys) {
            task.cancel()
        }
        for (task in requestFailMap.values) {
            mainHandler.removeCallbacks(task)
        }
        lock.lock()
        requestFailMap.clear()
        lock.unlock()
    }

    /**
     * Besides cleanup, swaps in a new map, lock and main-looper handler, so later calls start with
     * no retry state.
     */
    internal fun reinit() {
        cleanup()
        requestFailMap = mutableMapOf<URLDataTask, RetryTask>()
        lock = ReentrantLock()
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Computes 1000 ms times 2 to the power of failCount, so 1 gives 2000 ms and 3 gives 8000 ms.
     */
    internal fun exponentialBackoffTimeDelay(failCount: Int): Long = (1000 * 2.0.pow(failCount)).toLong()

    /**
     * Ping the pixel url by making a GET request. The method also does the macro replacement.
     *
     * @param   urlString    The url to ping.
     * @param   manager      The AdManager.
     * @param   context      The player custom values context
     */
    fun fireWithMacroExpansion(urlString: String, manager: AdBaseManager?, context: MacroContext?, callback: ((Boolean, String?) -> Unit)? = null) {
        // Only the managers of the modules (ad, ad-break and podcast managers) supply a context; any
        // other manager, or null, means no base context.
        val macroContext = when (manager) {
            is AdBaseManagerForModules -> manager.buildMacroContext()
            else -> null
        }
        // Caller values are merged only into an existing base context. With a non-module manager
        // the caller context is dropped and null is passed on.
        if (context != null && macroContext != null) {
            macroContext.updateContext(context)
        }
        fireWithMacroExpansion(urlString, macroContext, callback)
    }

    /**
     * Ping the pixel url by making a GET request. The method also does the macro replacement.
     *
     * @param   urlString    The url to ping.
     * @param   context      The ping context (see [MacroContext] to see the available values)
     */
    fun fireWithMacroExpansion(
        urlString: String,
        context: MacroContext?,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Macro replacement
        val processedUrlString = urlString.replaceMacros(context)
        fireWithoutMacroExpansion(processedUrlString, callback)
    }

    fun fireWithoutMacroExpansion(urlString: String, callback: ((Boolean, String?) -> Unit)? = null) {
        // With no user agent the headers are null and the request is sent without that header.
        val headers: Map<String, String>? = CommonContext.userAgent?.let { mapOf("User-Agent" to it) }
        val urlDataTask = URLDataTask(urlString, Utils.HttpMethodEnum.GET, headers, null, null)
        urlDataTask.execute { task, result ->
            var isNoInternet = false
            if (result is ResultIO.Failure) {
                val error = result.failure
                if ((error is SDKError) &&
                    (error.sdkErrorCode == SDKError.SDKErrorCode.UNKNOWN_HOST || error.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_TIMEOUT || error.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_INTERRUPTED)) {
                    isNoInternet = true
                }
            }
            if (isNoInternet) {
                // Starts at 1 because this first attempt has already failed, so the first retry
                // waits 2000 ms.
                val retryTask = RetryTask(task, 1, callback)
                lock.lock()
                requestFailMap[task] = retryTask
                lock.unlock()
                mainHandler.postDelayed(
                    retryTask,
                    exponentialBackoffTimeDelay(retryTask.failCount)
                )
            } else {
                // Non-connectivity failures are reported as false at once, with no retry.
                callback?.let { if (result is ResultIO.Success) it(true, urlString) else it(false, urlString) }
            }
        }
    }
}
