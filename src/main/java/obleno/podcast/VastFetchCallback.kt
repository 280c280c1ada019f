/*
 * Checks a downloaded VAST payload and passes the XML string to the callback, or null after
 * logging when the download failed or the payload built no container.
 */
package obleno.podcast

import android.net.Uri
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.core.podcast.OblenoAdPodcastManager

internal class VastFetchCallback(
    private val manager: OblenoAdPodcastManager,
    private val callback: (xml: String?) -> Unit,
    private val uri: Uri
) : (URLDataTask, ResultIO<*, *>) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO<*, *>) {
        if (result is ResultIO.Success<*, *>) {
            (result.success as Pair<*, *>?)?.let { pair ->
                val vastContainer =
                    VastContainer.Builder()
                        .vastXMLContentString(pair.first as String)
                        .acceptInvalidPayload(true)
                        .build()
                if (vastContainer != null) {
                    callback(pair.first as String)
                } else {
                    manager.logErrorFetchingVast(
                        uri.toString(),
                        "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download."
                    )
                    callback(null)
                }
            }
        } else {
            // Appends the failure's Error message, which prints as "null" when the message or
            // failure is absent.
            manager.logErrorFetchingVast(
                uri.toString(),
                "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download." + " / ${(result.failure as Error?)?.message}"
            )
            callback(null)
        }
    }
}
