/*
 * Bundles, as read-only properties, everything the startup core receives at initialise: logging,
 * the config feed, back handling, the internet requirement, activity tracking and the update
 * fetchers.
 */
package app.coreapi

import app.back.BackPressListener
import app.feed2.FeedConfig
import app.lifecycle4.ActivityHost
import app.logging.api.LogSink
import app.update.UpdateFetcher

/** What the core needs to start (see app.core2.CoreConfig). */
interface CoreSettings {
    val logger: LogSink
    /** The config feed: its provider carries the config-feed URL. */
    val configFeedConfig: FeedConfig
    val appCloseBehaviour: BackPressListener
    val isRequiresInternetConnection: Boolean
    val lifecycleManager: ActivityHost
    val appUpdater: Array<out UpdateFetcher>
}
