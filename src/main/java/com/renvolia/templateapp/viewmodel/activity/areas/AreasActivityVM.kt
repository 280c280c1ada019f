/*
 * Holds the state for an areas screen. load records the enabled flag, attaches analytics to the
 * host, reads the area configuration from StationManager and reports the binding to the host last,
 * so the host sees areaConfig already filled. navListener keeps the latest disposable handed over
 * by the area style helper and routes navigation clicks to the host's back action. strings and
 * style are lateinit and must be set before they are read.
 */
package com.renvolia.templateapp.viewmodel.activity.areas

import analytics.AnalyticsViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable
import aim.ui.ext.AreaStyleHelper
import app.station.StationSelector
import app.livedata.HostedViewModel

class AreasActivityVM: HostedViewModel<AreasActivityVM.AreasView>() {

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style

    val analyticsViewModel: AnalyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    private var disposable: Disposable? = null

    var areaConfig: Startup.AreaConfig? = null
        private set

    var enabled: Boolean = false
        private set

    var navListener: AreaStyleHelper? = object:
        AreaStyleHelper {

        override fun addDisposable(disposer: Disposable) {
            // Keeps only the most recent disposable; onActivated is what disposes it.
            disposable = disposer
        }

        override fun onNavigationClick() {
            host?.onBackPressed()
        }
    }
        private set

    override fun onActivated() {
        super.onActivated()
        // Disposes whatever the helper registered and clears the field, so a later activation does
        // not dispose it again.
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
        // Once the view model is cleared, anyone reading navListener gets null.
        navListener = null
    }

    interface AreasView: HostedViewModel.ViewModelHost<AreasActivityVM>,
        StationSelector {
        fun onBackPressed()
    }

    fun load(
        isEnabled: Boolean
    ) {
        enabled = isEnabled
        analyticsViewModel.attach(host)
        areaConfig = StationManager.getAreaConfig()
        host?.onViewModelBound(this)
    }

}
