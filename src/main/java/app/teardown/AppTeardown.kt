/*
 * Extends the base teardown so that clearing resources also resets the app-level singletons:
 * stations, overlays, location frequencies, contact menu, startup flow, home hero, metadata, queue
 * tracking, login, notifications, consent, single sign-on, analytics, auto media and wearables.
 * The base class calls clearResources on task removal, and on a back press when playback is
 * neither buffering nor playing, so those paths run this whole list.
 */
package app.teardown

import app.analytics.AnalyticsManager
import app.automedia.AutoMediaLibrary
import app.cmp.CMPRepo
import app.contact.ContactMenu
import app.core.internal.StationManager
import app.home2.HomeHeroManager
import app.location.FrequencyStore
import app.log.LogUtils
import app.station2.StationRepository
import app.startup.StartupFlow
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.wearable.common.model.WearableRepo
import login.LoginManager
import login.SsoLoginService
import metadata.MetaDataRepo
import nowplaying.QueueTracker
import download.items.OverlayCleaner

class AppTeardown : PlaybackTeardown() {
    // Clearing down everything
    public override fun clearResources() {
        // Runs the base release of the player and core services before the app-level steps below.
        super.clearResources() //release player
        LogUtils.logVerbose(this, "Clear down app resources")
        StationManager.clearDown()
        OverlayCleaner.clear()
        FrequencyStore.clear()
        ContactMenu.release()
        StartupFlow.instance.clearState()
        HomeHeroManager.instance.stopObserving()
        MetaDataRepo.detach()
        QueueTracker.detachPlayer()
        LoginManager.clear()
        NotificationRepo.clearPendingNotification()
        CMPRepo.clearConsentState()
        // onInit is empty, so this call leaves the station repository unchanged.
        StationRepository.onInit()
        SsoLoginService.cleanUp()
        AnalyticsManager.reset()
        AutoMediaLibrary.reset()

        //Watch
        WearableRepo.release()
    }
}
