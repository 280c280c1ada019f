/*
 * Drives the launch screen. start records any pending notification, publishes the version text,
 * binds itself to the view, and asks the app state to start the SDK once the view reports ready.
 * An initialised or already-initialised status leads to launchHome, which runs
 * checkPendingNotifications first and calls the host's openHome only from that check's callback.
 * Every branch of the check passes the callback on, so home opens whether the notification is
 * handled, rejected or absent. For RSS, home opens only when the feed start completes.
 */
package app.launch

import androidx.lifecycle.MutableLiveData
import app.cast2.InitStatusListener.InitStatus
import app.core2.GpCleaner
import app.core.internal.StationManager
import app.generated.AppBootstrap.AppState
import app.livedata.HostedViewModel
import app.log.logDebug
import app.log.logFatal
import app.log.logInfo
import app.log.logVerbose
import app.player2.PlayerManager
import app.startup.StartupHelper.StartupCallback
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo

class LaunchViewModel : HostedViewModel<LaunchViewModel.LaunchView>() {

    val versionText = MutableLiveData<String>()
    /**
     * Kept from start until checkPendingNotifications reads it; when it is null, launch goes
     * straight to openHome.
     */
    private var pendingNotification: NotificationRepo.PendingNotificationData?=null
    private var initialised = false

    interface LaunchView : HostedViewModel.ViewModelHost<LaunchViewModel> {
        fun whenReady(callback: ()->Unit)
        fun openHome()
    }

    private fun openHome() {
        host?.openHome()
    }

    /**
     * Only rss and web notifications are published to NotificationRepo. An rss notification with
     * no URL or no current station continues without being published.
     */
    private fun checkPendingNotifications(callback: ()->Unit) {
        logVerbose(this, "checkForPendingNotifications")
        pendingNotification?.let {

            when (it.type) {
                "rss" -> {

                    val stationId = StationManager.currentStation?.stationId
                    val feedUrl = it.url
                    logVerbose(it, "stationId = $stationId, articleId = ${it.articleId}, feedUrl = $feedUrl")
                    if (feedUrl != null && stationId != null) {


                        logInfo(it, "Starting Notification RSS Feed...")
                        // Publishing and continuing both wait for this call's completion lambda,
                        // whose argument is ignored.
                        NewsFeedRepo.startRSSFeedFromNotification(
                            it.id,
                            stationId,
                            feedUrl
                        ) {_ ->
                            // make the notification info available
                            NotificationRepo.setPendingNotification(it)

                            // continue
                            callback()
                        }

                    } else {
                        logDebug(it, "Incorrect parameters for notification feature type ${it.type}")
                        callback()
                    }
                }
                "web" -> {
                    // make the notification info available
                    NotificationRepo.setPendingNotification(it)

                    // continue
                    callback()
                }
                else -> {
                    callback()
                }
            }
        } ?: callback()
    }

    /**
     * Opening home always waits for the notification check to hand back control.
     */
    fun launchHome() {
        checkPendingNotifications() {
            openHome()
        }
    }

    fun setInitialised(value: Boolean) {
        initialised = value
    }

    fun start(appState: AppState?, core: GpCleaner, player: PlayerManager, versionName: String,
              versionCode: Long, pendingNotification: NotificationRepo.PendingNotificationData?) {
        this.pendingNotification = pendingNotification

        // For versionName 2.4 and versionCode 31, this yields "v 2.4 : 31".
        versionText.value = "v $versionName : $versionCode"

        // make sure the view model has a link to the view
        host?.onViewModelBound(this)
        // wait until the view is ready before starting up
        host?.whenReady {
            // With a null appState the SDK is never started and no status arrives, so home is not
            // opened.
            appState?.startSdk(object : StartupCallback {
                override fun onStatusChanged(status: InitStatus) {
                    when(status) {
                        InitStatus.ALREADY_INITIALISED -> {
                            // Here this is the StartupCallback object, so the log is tagged with
                            // it rather than the view model.
                            logInfo(this, "App was already initialised launching home")
                            // Only this branch marks the model initialised; the
                            // fresh-initialisation branch below launches home without setting it.
                            setInitialised(true)
                            launchHome()
                        }
                        InitStatus.STATUS_INITIALISED -> {
                            logInfo(this, "App initialisation successful launching home")
                            launchHome()
                        }
                        else -> logFatal(this, "There was a problem initialising the app")
                    }
                }
            }, core, player)
        }
    }
}
