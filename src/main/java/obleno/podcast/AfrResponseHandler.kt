/*
 * Inspects the banner status header of a companion fetch response before handing the result on.
 * The success value is read as a Pair whose second element is a header map, and the header's first
 * value is parsed as an integer. Code 0 is logged as a successful request and the result passes
 * unchanged; any other code notifies companion listeners of an error, logs it with the code as
 * metadata and replaces the result with an AFR_ERROR failure. A missing pair, map or header is
 * logged as a successful request.
 */
package obleno.podcast

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.core.podcast.OblenoAdPodcastManager
import companion.CompanionEventHandler

internal class AfrResponseHandler(
    private val manager: OblenoAdPodcastManager,
    private val adBreakId: String,
    private val adId: String,
    private val callback: (ResultIO<*, *>) -> Unit) : (URLDataTask, ResultIO<*, *>) -> Unit {
    override fun invoke(task: URLDataTask, resultIO: ResultIO<*, *>) {
        // Starts as the received result, so only the error branches change what the callback
        // receives.
        var res = resultIO
        (resultIO.success as Pair<*, *>?)?.let { successPair ->
            (successPair.second as Map<String, List<String>>?)?.let { map ->
                map["X-ObleNo-Banner-Status-Code"]?.let { headers ->
                    val bannerStatusCode = headers[0].toInt()
                    val metaData = mapOf("statusCode" to bannerStatusCode)

                    when (bannerStatusCode) {
                        0 -> {
                            manager.logAfrRequest(adBreakId, adId, manager.adBreakManager)
                        }
                        1 -> {
                            // Error goes to every live CompanionModel listener through
                            // reportAfrError.
                            CompanionEventHandler.controller.notifyError(Error("Companion size mismatch"))
                            manager.logAfrRequestError(adBreakId, adId, manager.adBreakManager, metaData)
                            res = ResultIO.Failure<Any, Error>(
                                SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)
                            )
                        }
                        else -> {
                            CompanionEventHandler.controller.notifyError(Error("Companion unknown error - error code: $bannerStatusCode"))
                            manager.logAfrRequestError(adBreakId, adId, manager.adBreakManager, metaData)
                            res = ResultIO.Failure<Any, Error>(
                                SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)
                            )
                        }
                    }
                } ?: manager.logAfrRequest(adBreakId, adId, manager.adBreakManager)
            } ?: manager.logAfrRequest(adBreakId, adId, manager.adBreakManager)
        } ?: kotlin.run { manager.logAfrRequest(adBreakId, adId, manager.adBreakManager) }
        // Called on every path above, carrying either the original result or the replacement
        // failure.
        callback(res)
    }
}
