package playback3

import sdk.config.ConfigurableComponent
import app.imageloader.ImageRequestFactory
import adverts.AdModel
import analytics.EventFactory
import app.lifecycle4.ActivityHost

/**
 * Configuration class for playback.
 *
 * @property maxLoadErrors The maximum number of errors before stopping load attempts
 * @property retryTimeout The timeout duration for retrying a failed operation
 * @property seekForwardIntervalMs The interval for seeking forward in milliseconds
 * @property seekBackwardIntervalMs The interval for seeking backward in milliseconds
 * @property imageRequestFactory The factory for creating image requests
 * @property analytics The factory for creating event analytics
 * @property playerProviderRouter The router for providing players
 * @property defaultPlayerNotificationDetailProvider The default provider for notification details
 * @param equalizerManager The manager for equalizer settings
 * @property wearableController The controller for wearable devices
 * @property advertConfig The configuration for advertisements
 * @property notifPendingIntentClass The class for the notification pending intent
 * @property notifColorStr The color of the notification
 * @property notifMediaButtonConfig The configuration for notification media buttons
 * @property dismissibleNotifications Flag to make notifications dismissible
 * @property lifecycleManager The activity host for lifecycle management
 */
open class PlaybackConfig(
    open var maxLoadErrors: Int,
    open var retryTimeout: Long,
    open var seekForwardIntervalMs: Long,
    open var seekBackwardIntervalMs: Long,
    open var imageRequestFactory: ImageRequestFactory?,
    open var analytics: EventFactory?,
    open var playerProviderRouter: PlayerRouter,
    open var defaultPlayerNotificationDetailProvider: DetailMapper?,
    open val equalizerManager: ConfigurableComponent<*>?,
    open var wearableController: playback3.PlayerEvents?,
    open var advertConfig: AdModel?,
    open val notifPendingIntentClass: Class<*>?,
    open val notifColorStr: String?,
    open val notifMediaButtonConfig: MediaButtonConfig?,
    open val dismissibleNotifications: Boolean,
    open val lifecycleManager: ActivityHost?,
) {
    companion object
}
