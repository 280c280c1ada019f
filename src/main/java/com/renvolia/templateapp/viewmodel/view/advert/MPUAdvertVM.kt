/*
 * Builds the ad model for a banner advert placed in a list, picking the Ad Manager or AdMob
 * provider from the advert's configured source. It also provides a listener that handles request
 * results. The listener keeps the latest disposable it is handed, cancels any result view it gets
 * and ignores events; onActivated later disposes and drops that disposable. prepareAd must run
 * before adRequest is read, and an unknown source leaves adRequest as it was.
 */
package com.renvolia.templateapp.viewmodel.view.advert

import adverts.AdEvent
import adverts.AdModel
import ads.AdSize
import adrequest.AdRequest2 as AdRequest
import adrequest.AdRequestResult as AdView
import app.core.internal.replaceAreaTokens
import disposable.Disposable
import app.livedata.HostedViewModel
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider.AdManagerCustomParam
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider.AdManagerFormat
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider.AdManagerSize
import com.renvolia.framework.adverts.google.admob.AdMobProvider
import com.renvolia.framework.adverts.google.admob.AdMobProvider.AdMobCustomParam
import com.renvolia.framework.adverts.google.admob.AdMobProvider.AdMobFormat
import com.renvolia.framework.adverts.google.admob.AdMobProvider.AdMobSize
import com.renvolia.templateapp.core.startup.Startup

class MPUAdvertVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    /**
     * Only the latest disposable is kept; a second one replaces the first without disposing it.
     */
    private var disposable: Disposable? = null

    var adRequest: AdModel? = null
        private set

    val listener = object : AdRequest {

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }

        // Every non-null result is cancelled as soon as it arrives.
        override fun onAdRequestResult(view: AdView?) {
            view?.cancel()
        }

        override fun onAdEvent(event: AdEvent) { }

    }

    /**
     * Disposes each stored disposable at most once, since it is cleared right after.
     */
    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Worked example: placementInterval 5 and index 12 give adIndex 12 / 5 = 2 by integer
     * division, index 3 gives 0, and an interval of 0 or less gives 1.
     */
    fun prepareAd(advert: Startup.Advert, index: Int) {
        // Index of this advert among the list's adverts, used in the custom parameters
        val adIndex = if (advert.placementInterval > 0) (index / advert.placementInterval)
        else 1
        when (advert.source) {
            Startup.AdvertSource.DFP -> {
                // The request offers three named banner sizes plus custom 300x600 and 300x250
                // sizes.
                adRequest = AdModel(
                    provider = AdManagerProvider,
                    adType = AdManagerFormat.BANNER,
                    sizes = listOf(
                        AdManagerSize.BANNER,
                        AdManagerSize.MEDIUM_RECTANGLE,
                        AdManagerSize.LARGE_BANNER,
                        object : AdSize {
                            override val x: Int = 300
                            override val y: Int = 600
                        },
                        object : AdSize {
                            override val x: Int = 300
                            override val y: Int = 250
                        }
                    ),
                    params = HashMap<String, Any?>().apply {
                        this["ad_unit_id"] = advert.publisherId
                        this["ad_params"] = ArrayList<AdManagerCustomParam>().apply {
                            // A null parameter list yields an empty ad_params list, and a null key
                            // or value becomes an empty string. Every #LIST_AD_INDEX# in a value,
                            // matched case-sensitively, is replaced by adIndex before
                            // replaceAreaTokens runs, so "slot#LIST_AD_INDEX#" with adIndex 2
                            // becomes "slot2" first.
                            advert.customParameters?.forEach { p ->
                                this.add(
                                    AdManagerCustomParam(
                                        p.key ?: "",
                                        (p.value?.replace("#LIST_AD_INDEX#", adIndex.toString(), false)
                                            ?: "").replaceAreaTokens()
                                    )
                                )
                            }
                        }
                    }
                )
            }
            // Mirrors the Ad Manager branch, using the AdMob provider, format, sizes and parameter
            // type.
            Startup.AdvertSource.ADMOB -> {
                adRequest = AdModel(
                    provider = AdMobProvider,
                    adType = AdMobFormat.BANNER,
                    sizes = listOf(
                        AdMobSize.BANNER,
                        AdMobSize.MEDIUM_RECTANGLE,
                        AdMobSize.LARGE_BANNER,
                        object : AdSize {
                            override val x: Int = 300
                            override val y: Int = 600
                        },
                        object : AdSize {
                            override val x: Int = 300
                            override val y: Int = 250
                        }
                    ),
                    params = HashMap<String, Any?>().apply {
                        this["ad_unit_id"] = advert.publisherId
                        this["ad_params"] = ArrayList<AdMobCustomParam>().apply {
                            advert.customParameters?.forEach { p ->
                                this.add(
                                    AdMobCustomParam(
                                        p.key ?: "",
                                        (p.value?.replace("#LIST_AD_INDEX#", adIndex.toString(), false)
                                            ?: "").replaceAreaTokens()
                                    )
                                )
                            }
                        }
                    }
                )
            }
            else -> { }
        }
    }

}
