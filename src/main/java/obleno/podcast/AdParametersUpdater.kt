/*
 * Callback that writes fetched ad parameters and verifications into the wrapped ad's AdDataImpl.
 */
package obleno.podcast

import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.Verification

internal class AdParametersUpdater(
    private val podcastAdData: PodcastAdData
) : (AdParameters?, List<Verification>?) -> Unit {
    override fun invoke(adParameters: AdParameters?, adVerifications: List<Verification>?) {
        (podcastAdData.adData as AdDataImpl).apply {
            this.adParametersString = adParameters?.value
            this.inlineAd.inLine?.adVerifications = adVerifications?.toMutableList()
        }
    }
}
