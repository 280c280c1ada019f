/*
 * Holds the state for a default station selection screen. start stores the enabled flag, attaches
 * analytics, loads the user-select default station definition from StationManager through
 * setSettings, and then reports the binding to the host. selectionState is a LiveData flag,
 * starting at false, that setSelected updates for observers. Navigation clicks from the helper go
 * to the host's back action, and the last registered disposable is disposed and cleared on
 * activation.
 */
package com.renvolia.templateapp.viewmodel.activity.defaultstationselection

import analytics.AnalyticsViewModel
import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable
import aim.ui.ext.AreaStyleHelper
import app.station.StationSelector
import app.livedata.HostedViewModel

class DefaultStationSelectionActivityVM:
    HostedViewModel<DefaultStationSelectionActivityVM.DefaultStationSelectionView>() {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings

    /**
     * Starts as false; setValue in setSelected must be called on the main thread, as
     * MutableLiveData requires.
     */
    val selectionState = MutableLiveData(false)

    interface DefaultStationSelectionView: HostedViewModel.ViewModelHost<DefaultStationSelectionActivityVM>,
        StationSelector {
        fun onBackPressed()
    }

    val analyticsViewModel: AnalyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    private var disposable: Disposable? = null

    var userSelectDefault: Startup.UserSelectDefaultStationDefinition? = null
        private set
    /**
     * Private writer for userSelectDefault; a null definition from StationManager is stored as it
     * is.
     */
    private fun setSettings(definition: Startup.UserSelectDefaultStationDefinition?) {
        userSelectDefault = definition
    }

    var enabled: Boolean = false
        private set

    var navListener: AreaStyleHelper? = object:
        AreaStyleHelper {

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }

        override fun onNavigationClick() {
            host?.onBackPressed()
        }
    }
        private set

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    fun start(
        isEnabled: Boolean
    ) {
        enabled = isEnabled
        analyticsViewModel.attach(host)
        setSettings(StationManager.getUserSelectDefaultStationDefinition())
        host?.onViewModelBound(this)
    }

    fun setSelected(selected: Boolean) {
        // updates the observed selection state
        selectionState.setValue(selected)
    }

}
