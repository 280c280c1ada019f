/*
 * Backs the page that lists a station's other apps. load takes the first OTHER_APPS feature from
 * StationManager, reports the OTHER_APPS page with it, stores its apps for the view and signals
 * the host. listener is driven by the app list: showApp launches an installed app or falls back to
 * its store page. addDisposable keeps a disposer that onActivated later disposes.
 */
package com.renvolia.templateapp.viewmodel.fragment.otherapps

import android.content.Intent
import android.net.Uri

import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import disposable.Disposable
import app.lifecycle2.AppLifecycleManager
import app.binding.adapters.OtherAppsCallback
import app.log.logException
import app.log.logWarning
import app.navigation.PageNavigator2

class OtherAppsFragmentVM : HostedViewModel<OtherAppsFragmentVM.OtherAppsView>() {

    lateinit var style: Styles.Style
    private var disposable: Disposable? = null

    var apps: ArrayList<Startup.Station.App>? = null
        private set

    interface OtherAppsView : HostedViewModel.ViewModelHost<OtherAppsFragmentVM>

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    val listener: OtherAppsCallback = object : OtherAppsCallback {
        override fun showApp(app: Startup.Station.App) {
            // With no current activity there is nothing to launch from, so the tap is ignored.
            val c = AppLifecycleManager.currentActivity()
            c?.let {
                try {
                    // we first try to launch the app
                    c.startActivity(it.packageManager.getLaunchIntentForPackage(app.androidPackageId ?: ""))
                } catch (e: java.lang.Exception) {
                    logWarning(c, e, "Could not find app (${app.androidPackageId}) on device")
                    // app not installed, launch the Google Play store listing
                    try {
                        c.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.googlePlayUrl)))
                    } catch (e1: java.lang.Exception) {
                        // If the store listing can't be opened either, the failure is only logged
                        // and the user sees nothing.
                        logException(c, e1, "Could not open play store for app ${app.androidPackageId}")
                    }
                }
            }
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    fun load(navigator: PageNavigator2?) {
        val feature: Startup.Station.Feature =
            StationManager.getFeaturesByType(Startup.FeatureType.OTHER_APPS).first()
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.OTHER_APPS, feature)
        // apps refers to the feature's own list; it is not a copy.
        apps = feature.apps
        host?.onViewModelBound(this)
    }
}
