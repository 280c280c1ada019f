/*
 * Runs a single HTTP request on an IO thread and reports the outcome through a callback. The
 * callback gets either a success value or an SDK error. Each execute method launches a coroutine
 * on the main dispatcher and moves the blocking call into withContext(Dispatchers.IO). When the
 * call returns, the coroutine builds a ResultIO and invokes the callback back on the main
 * dispatcher. The two execute methods differ only in which Utils call they make and how they wrap
 * its result. Both write the launched coroutine into job, which cancel() acts on.
 */
package com.ad.core.utils.phone

import api.ApiResponse
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import com.obleno.common.log.LogType
import adlog.Logger
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class URLDataTask @JvmOverloads constructor(
    val urlString: String,
    val httpMethod: Utils.HttpMethodEnum = Utils.HttpMethodEnum.GET,
    val headers: Map<String, String>? = null,
    val body: ByteArray? = null,
    val timeout: Int? = 60000
) {
    /**
     * This holds only the most recent launch. Calling execute twice overwrites the first job, so
     * cancel() no longer reaches it.
     */
    private var job: Job? = null

    /**
     * This does nothing before any execute call. Otherwise it cancels the latest job; if that job
     * is still inside withContext, the catch below maps the cancellation to REQUEST_CANCELED and
     * still invokes the callback.
     */
    fun cancel() { job?.cancel() }

    /**
     * A null callback still sends the request, but the result is thrown away.
     */
    fun execute(callback: ((URLDataTask, ResultIO<Pair<String, Map<String, List<String>>>, Error>) -> Unit)? = null) {
        job = CoroutineScope(Dispatchers.Main).launch {
            val result: ResultIO<Pair<String, Map<String, List<String>>>, Error> = try {
                withContext(Dispatchers.IO) {
                    // The request line and headers are logged only after this call returns, so a
                    // request that throws leaves no such log entry.
                    Utils.synchronousApiCall(urlString, httpMethod, headers, body, timeout).let {
                        val streamValue = it?.first
                        Logger.log(LogType.v, "URLDataTask", "httpMethod: $httpMethod , url: $urlString")
                        headers?.forEach { header -> Logger.log(LogType.v, "URLDataTask", "url: $urlString, Header: ${header.key} -> ${header.value}") }
                        // A null response and a response whose first element is null both become
                        // BAD_DATA_FROM_REMOTE.
                        if (it == null || streamValue == null) {
                            SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE.also { code -> Logger.log(LogType.e, "URLDataTask", code.toString()) }.let { code ->
                                ResultIO.Failure(SDKError.buildSdkError(code))
                            }
                        } else {
                            // On success the callback receives the first element as a String,
                            // paired with the map that came with it.
                            ResultIO.Success(Pair(streamValue, it.second))
                        }
                    }
                }
            } catch (e: Exception) {
                // Map request failures to SDK error codes
                when (e) {
                    is MalformedURLException -> SDKError.SDKErrorCode.MALFORMED_URL.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is SocketTimeoutException -> SDKError.SDKErrorCode.REQUEST_TIMEOUT.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is UnknownHostException -> SDKError.SDKErrorCode.UNKNOWN_HOST.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is InterruptedIOException -> SDKError.SDKErrorCode.REQUEST_CANCELED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is CancellationException -> SDKError.SDKErrorCode.REQUEST_CANCELED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is IOException -> SDKError.SDKErrorCode.REQUEST_INTERRUPTED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is Not2xxHTTPStatusCodeException -> {
                        // Only 403 gets its own code. Any other non-2xx status, such as 500, falls
                        // through to RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.
                        if(e.httpStatusCode == 403 ){
                            SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                        } else {
                            SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                        }
                    }
                    else -> {
                        // This branch catches any other exception and, unlike the branches above,
                        // maps it without logging anything.
                        SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
                    }
                }.let { code -> ResultIO.Failure(SDKError.buildSdkError(code)) }
            }
            // This runs on the main dispatcher after the IO block or the catch has finished, so
            // the callback never runs on the IO thread.
            callback?.invoke(this@URLDataTask, result)
        }
    }

    /**
     * This follows the same flow as execute. The difference is that the callback receives the
     * whole ApiResponse rather than a string and map pair.
     */
    fun executeForApiResponse(callback: ((URLDataTask, ResultIO<ApiResponse, Error>) -> Unit)? = null) {
        job = CoroutineScope(Dispatchers.Main).launch {
            val result: ResultIO<ApiResponse, Error> = try {
                withContext(Dispatchers.IO) {
                    Utils.apiCall(urlString, httpMethod, headers, body, timeout).let {
                        // Only the response's data field is checked for null. Its other fields are
                        // passed through unchecked.
                        val streamValue = it?.data
                        Logger.log(LogType.v, "URLDataTask", "httpMethod: $httpMethod , url: $urlString")
                        headers?.forEach { header -> Logger.log(LogType.v, "URLDataTask", "url: $urlString, Header: ${header.key} -> ${header.value}") }
                        if (it == null || streamValue == null) {
                            SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE.also { code -> Logger.log(LogType.e, "URLDataTask", code.toString()) }.let { code ->
                                ResultIO.Failure(SDKError.buildSdkError(code))
                            }
                        } else {
                            // The full response object is wrapped, not just its data.
                            ResultIO.Success(it)
                        }
                    }
                }
            } catch (e: Exception) {
                // Map request failures to SDK error codes
                when (e) {
                    is MalformedURLException -> SDKError.SDKErrorCode.MALFORMED_URL.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is SocketTimeoutException -> SDKError.SDKErrorCode.REQUEST_TIMEOUT.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is UnknownHostException -> SDKError.SDKErrorCode.UNKNOWN_HOST.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is InterruptedIOException -> SDKError.SDKErrorCode.REQUEST_CANCELED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is CancellationException -> SDKError.SDKErrorCode.REQUEST_CANCELED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is IOException -> SDKError.SDKErrorCode.REQUEST_INTERRUPTED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                    is Not2xxHTTPStatusCodeException -> {
                        if(e.httpStatusCode == 403 ){
                            SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                        } else {
                            SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.also { error -> Logger.log(LogType.e, "URLDataTask", error.toString()) }
                        }
                    }
                    else -> {
                        // The branch order matters because of subclassing. SocketTimeoutException
                        // is checked before InterruptedIOException, and MalformedURLException and
                        // UnknownHostException come before IOException, so each keeps its specific
                        // code instead of a broader one.
                        SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
                    }
                }.let { code -> ResultIO.Failure(SDKError.buildSdkError(code)) }
            }
            // With a null callback the ResultIO is built and then dropped.
            callback?.invoke(this@URLDataTask, result)
        }
    }
}
