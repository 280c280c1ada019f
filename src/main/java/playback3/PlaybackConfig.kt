package playback3

import sdk.config.ConfigurableComponent
import go.ImageRequestFactory
import ln.AdModel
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
    private var maxLoadErrors: Int,
    private var retryTimeout: Long,
    private var seekForwardIntervalMs: Long,
    private var seekBackwardIntervalMs: Long,
    private var imageRequestFactory: ImageRequestFactory?,
    private var analytics: EventFactory?,
    open var playerProviderRouter: PlayerRouter,
    private var defaultPlayerNotificationDetailProvider: DetailMapper?,
    equalizerManager: ConfigurableComponent<*>?,
    private var wearableController: playback3.PlayerEvents?,
    private var advertConfig: ln.AdModel?,
    open val notifPendingIntentClass: Class<*>?,
    open val notifColorStr: String?,
    open val notifMediaButtonConfig: NotificationButtonConfig?,
    open val dismissibleNotifications: Boolean,
    open val lifecycleManager: ActivityHost?,
) {
    /**
     * Every constructor parameter except equalizerManager is stored, so equalizerManager can only
     * be read during construction and is not kept on the instance. The open members are the only
     * values that subclasses or callers can read or override.
     */
    companion object
}
