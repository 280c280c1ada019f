/*
 * Settings that MediaNotificationController reads: the hosting service, the player class that
 * button intents target, an optional activity class for taps, an optional color string and whether
 * paused or stopped notifications may be dismissed.
 */
package notification

import android.app.Service

import app.lifecycle4.ActivityHost

import playback3.MediaButtonConfig

class MediaServiceConfig(context: Service,
                         playerClass: Class<*>,
                         pendingIntentClass: Class<*>?,
                         notifColorStr: String?,
                         mediaButtonConfig: MediaButtonConfig?,
                         dismissibleNotifications: Boolean,
                         lifecycleManager: ActivityHost?) {

    val service: Service
    /**
     * A null value means the notification gets no tap intent.
     */
    val pendingIntentClass: Class<*>?
    val playerClass: Class<*>
    /**
     * Color as text; when it is null, the controller uses its notification_color resource.
     */
    val notificationColor: String?
    val mediaButtonConfig : MediaButtonConfig?
        get() = null
    /**
     * These two getters return fixed values, null and false, regardless of the constructor
     * arguments.
     */
    val isLegacyNotification: Boolean
        get() = false
    private val lifecycleManager: ActivityHost?
    val dismissibleNotifications: Boolean

    init {
        this.service = context
        this.playerClass = playerClass
        this.notificationColor = notifColorStr
        this.dismissibleNotifications = dismissibleNotifications
        this.lifecycleManager = lifecycleManager
        this.pendingIntentClass = pendingIntentClass
    }

}
