/*
 * Holds the startup settings that GpCleaner.initialise reads; every field except the logger and
 * feed config has a default.
 */
package app.core2

import app.back.BackPressListener
import app.coreapi.CoreSettings
import app.feed2.FeedConfig
import app.lifecycle2.AppLifecycleManager
import app.lifecycle4.ActivityHost
import app.logging.api.LogSink
import app.update.UpdateFetcher

/**
 * appUpdater is vararg, so it may be empty, and startModules then finishes at once.
 */
class CoreConfig(
    override val logger: LogSink,
    override val configFeedConfig: FeedConfig,
    override val appCloseBehaviour: BackPressListener = DefaultCloseBehaviour(),
    override val isRequiresInternetConnection: Boolean = false,
    override val lifecycleManager: ActivityHost = AppLifecycleManager.instance,
    override vararg val appUpdater: UpdateFetcher
) : CoreSettings
