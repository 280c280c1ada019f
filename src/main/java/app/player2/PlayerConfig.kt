package app.player2

import adverts.AdModel
import analytics.EventFactory
import app.lifecycle4.ActivityHost
import app.stream.cast.StreamRouteController
import app.imageloader.ImageRequestFactory
import playback2.DefaultPlaybackHandler
import playback2.PlaybackListener
import playback2.SourceFilter
import playback3.DetailMapper
import playback3.MediaResolverFactory
import playback3.MediaButtonConfig
import playback3.PlaybackConfig
import playback3.PlaybackSource
import playback3.PlayerEvents
import playback3.PlayerRouter
import playback3.ServiceSwitchPolicy
import playback3.UrlResolver
import sdk.config.ConfigurableComponent

/**
 * Configuration for the player
 ** @property maxLoadErrors the number of load errors allowed for a source
 ** @property retryTimeout the duration to wait before retrying a failed source
 ** @property seekForwardIntervalMs amount of time to skip forward in a single step
 ** @property  seekBackwardIntervalMs amount of time to step backwards in a single step
 ** @property  imageRequestFactory used to create image requests
 ** @property  analytics  the plugin for analytics events
 ** @property  defaultPlayerNotificationDetailProvider used as a fall back for notification details
 ** @property  equalizerManager used to change the audio settings
 ** @property  ipStreamSelectBehaviour decides which IP stream of a service to select
 ** @property  playerProviderRouter used to play IP and BEARER streams
 ** @property  notifPendingIntentClass used to retarget the notification pending intent
 ** @property  notifColorStr the notification color
 ** @property  notifMediaButtonConfig the configuration to use for the notification button
 ** @property  dismissibleNotifications whether the notifications can be dismissed
 ** @property  languageStrings in app text
 ** @property  lifecycleManager lifecycle manager to bind service notifications to
 *
 */

data class PlayerConfig(
    override var maxLoadErrors: Int = 2,
    override var retryTimeout: Long = -1,
    override var seekForwardIntervalMs: Long = 10000,
    override var seekBackwardIntervalMs: Long = 10000,
    override var imageRequestFactory: ImageRequestFactory? = null,
    override var analytics: EventFactory? = null,
    override var defaultPlayerNotificationDetailProvider: DetailMapper? = null,
    override val equalizerManager: ConfigurableComponent<*>? = null,
    val ipStreamSelectBehaviour: PlaybackListener = DefaultPlaybackHandler(),
    override var playerProviderRouter: PlayerRouter,
    override val notifPendingIntentClass: Class<*>? = null,
    override val notifColorStr: String? = null,
    override val notifMediaButtonConfig: MediaButtonConfig? = null,
    override val dismissibleNotifications: Boolean = true,
    val playlistInterceptor: MediaResolverFactory? = null,
    override var wearableController: PlayerEvents? = null,
    override var advertConfig: AdModel? = null,
    var languageStrings: LanguageStrings = LanguageStrings(),
    var bearerMediaURLTransformer: UrlResolver? = null,
    var skipBehaviour: ServiceSwitchPolicy = SourceFilter(),
    override var lifecycleManager: ActivityHost?

    ) : PlaybackConfig(
    maxLoadErrors,
    retryTimeout,
    seekForwardIntervalMs,
    seekBackwardIntervalMs,
    imageRequestFactory,
    analytics,
    playerProviderRouter,
    defaultPlayerNotificationDetailProvider,
    equalizerManager,
    wearableController,
    advertConfig,
    notifPendingIntentClass,
    notifColorStr,
    notifMediaButtonConfig,
    dismissibleNotifications,
    lifecycleManager
) {
    // The router and lifecycle manager have no defaults, so they are the only arguments required.
    companion object {
        /**
         * Shared instance with mutable var fields, so changes to it are seen by every user of
         * DEFAULT.
         */
        val DEFAULT =
            PlayerConfig(playerProviderRouter = StreamRouteController(), lifecycleManager = null)
    }
}
