/*
 * Holds the state for a categories screen. load sets enabled, attaches analytics, reads the push
 * notification configuration from StationManager, records through NotificationRepo that the topic
 * screen was shown, and only then tells the host it is bound. showCategories passes the open
 * request on to the host. The nav listener keeps the last disposable from the style helper, which
 * onActivated disposes and clears, and it forwards navigation clicks to the host's back action.
 */
package com.renvolia.templateapp.viewmodel.activity.categories

import analytics.AnalyticsViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable2
import aim.ui.ext.AreaStyleHelper
import app.station.StationSelector
import app.livedata.HostedViewModel

class CategoriesActivityVM: HostedViewModel<CategoriesActivityVM.CategoriesView>() {

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style

    val analyticsViewModel: AnalyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    private var disposable: Disposable2? = null

    var pushNotification: Startup.PushNotification? = null
        /**
         * The custom setter only stores the value; because it is private, only load changes it
         * here.
         */
        private set(value) {
            field = value
        }

    var enabled: Boolean = false
        private set

    var navListener: AreaStyleHelper? = object:
        AreaStyleHelper {

        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }

        override fun onNavigationClick() {
            host?.onBackPressed()
        }
    }
        private set

    override fun onActivated() {
        super.onActivated()
        // Disposes and clears the stored handle, so a second activation does nothing until the
        // helper registers a new one.
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
        navListener = null
    }

    interface CategoriesView: HostedViewModel.ViewModelHost<CategoriesActivityVM>,
        StationSelector {
        fun onCategoriesOpened()
        fun onBackPressed()
    }

    fun load(
        isEnabled: Boolean
    ) {
        enabled = isEnabled
        analyticsViewModel.attach(host)
        pushNotification = StationManager.getPushNotificationConfig()
        NotificationRepo.markTopicScreenShown()
        host?.onViewModelBound(this)
    }

    fun showCategories() {
        host?.onCategoriesOpened()
    }

}
