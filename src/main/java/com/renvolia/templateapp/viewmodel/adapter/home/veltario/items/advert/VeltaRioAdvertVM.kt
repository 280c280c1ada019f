/*
 * Passes adverts to a child MPU view model, reached through a LazyViewModel delegate tied to this
 * instance.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.advert

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM

/**
 * VeltaRio advert view model
 */
class VeltaRioAdvertVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    /** MPUAdvertVM **/
    val mpuAdvertVm by LazyViewModel(this, MPUAdvertVM::class)

    /**
     * Show advert MPU
     */
    fun showAdvert(advert: Startup.Advert, advertCount: Int) {
        // The advert and its count go on unchanged, and this class keeps neither.
        mpuAdvertVm.prepareAd(advert, advertCount)
    }

}
