/*
 * On a successful result, takes the Pair's first element as the companion string, adds it to the
 * ad data and asks the ad break manager to report the ad as updated.
 */
package obleno.podcast

import com.ad.core.utils.phone.ResultIO
import com.obleno.core.podcast.OblenoAdPodcastManager

internal class CompanionStringCallback(
    private val manager: OblenoAdPodcastManager,
    private val podcastAdData: PodcastAdData
) : (ResultIO<*, *>) -> Unit {
    override fun invoke(resultIO: ResultIO<*, *>) {
        if (resultIO is ResultIO.Success<*, *>) {
            (resultIO.success as Pair<*, *>?)?.first?.let { companion ->
                (companion as String).takeIf { it.isNotEmpty() }?.let {
                    podcastAdData.adData.addAdCompanion(it)
                    manager.adBreakManager?.notifyAdUpdated(podcastAdData)
                }
            }
        }
    }
}
