/*
 * Keeps push-topic subscriptions in step with the selected area stored in StationManager.
 */
package app.notifications

import app.core.internal.StationManager
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.notification.NotificationRepo

object AreaTopicManager {

    fun setNotificationsEnabled(enabled: Boolean) {
        StationManager.setNotificationsEnabled(enabled)
    }

    fun changeArea(area: Startup.Area) {
        val currentArea = StationManager.getCurrentArea()
        // Unsubscribes the old area's topic when the area changes or a saved area exists;
        // re-selecting the same area with no saved one keeps the subscription.
        if (currentArea == null || currentArea.id != area.id || StationManager.hasSavedArea()) {
            currentArea?.firebaseTopicId?.let {
                NotificationRepo.unsubscribeFromTopic(
                    it,
                    true
                )
            }
        }
        area.firebaseTopicId?.let {
            NotificationRepo.subscribeToTopic(
                it,
                true,
                object : NotificationRepo.SubscriptionCallback {
                    override fun onResult(success: Boolean) {
                        // Topics are re-initialised whatever success reports, using the current
                        // area at the moment the callback fires.
                        NotificationRepo.initTopics(
                            StationManager.getCurrentArea(),
                            StationManager.getAllFeatures()
                        )
                    }
                })
        }

        StationManager.setCurrentArea(area)
    }

    fun hasTopics(): Boolean {
        // True only when there is no saved area and at least one area is known.
        return !(StationManager.hasSavedArea() || StationManager.getAreas().isEmpty())
    }
}
