/*
 * Holds the process-wide application and start state, and runs the app's start sequence. init
 * comes first: it records the application, creates an AppState and wires the station manager,
 * core, player factory, sleep timer and ad config. AppState.startSdk then starts the core with a
 * network config feed. Once the core is initialised, the styles, languages and startup feeds load
 * together on the main thread. Only when all of them succeed and there are stations does the
 * remaining setup run and success get reported; every other outcome goes straight to the callback.
 */
package app.generated

import ads.AdConfig
import ads.AdProvider
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.cast2.InitStatusListener
import app.cast2.InitStatusListener.InitStatus
import app.core2.CoreConfig
import app.core2.GpCleaner
import app.core2.GpEnv
import app.core.internal.StationManager
import app.alarm.AlarmScheduler
import app.adverts.AimAdvertFeed
import app.rating.RatingManager
import app.ellarex.DefaultEllaRexBehaviour
import app.feed.NetworkFeed
import app.feed2.BaseFeedHandler
import app.feed2.FeedConfig
import app.player2.PlayerManager
import app.lifecycle2.AppLifecycleManager
import app.playback.PlayerConfig
import app.playback.PlayerFactory
import app.sleeptimer.SleepTimer
import app.sleeptimer.SleepTimerPlayer
import app.startup.StartupFlow
import app.cmp.CMPRepo
import app.startup.StartupHelper
import app.station2.StationRepository
import app.wearable2.WearableManager
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.styles.StylesFeedRepo
import com.renvolia.templateapp.wearable.common.model.WearableRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import logging.AppLogger
import login.SsoLoginService

/**
 * The process's start state: the Application hands itself to [init] in onCreate, the launcher
 * (and the alarm and Android Auto services) then start the app through [AppState.startSdk].
 */
object AppBootstrap {

    /**
     * Set only by init; it is null until the Application has called it.
     */
    var instance: Application? = null
        private set

    val context: Context?
        get() = instance?.applicationContext

    /**
     * Renames the Java getter to state(), because a getter named getState would clash with the
     * explicit getState() function below.
     */
    @get:JvmName("state")
    var state: AppState? = null
        private set

    fun getState(): AppState? = state

    /** The holder of the app's preferences: the start state. */
    val preferencesHolder: AppState?
        get() = state

    fun init(application: Application) {
        instance = application
        // Each init call replaces the start state, so an earlier AppState's initialised flag is
        // lost.
        state = AppState(application.applicationContext)
        StationManager.setContext(application.applicationContext)
        GpCleaner.init(application.applicationContext)
        // The video views' player factory makes a view only once it has the app's lifecycle host.
        PlayerFactory.setConfig(PlayerConfig(lifecycleManager = AppLifecycleManager))
        // The sleep timer pauses the app's player when it runs out.
        SleepTimer.setConfig(SleepTimerPlayer(PlayerManager))
        // Companion ads hear the app's player for the stream's ad breaks.
        AdProvider.config = AdConfig(PlayerManager)
    }

    class AppState(val context: Context) {

        /** Set once a start has finished; cleared when the app tears its player and core down. */
        var initialised = false

        val preferences: SharedPreferences? =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        fun isInitialised(): Boolean = initialised

        /**
         * Starts the core (config feed, blocking rules, updaters); once it is initialised the
         * feeds the config names (styles, languages, startup) are started, then [callback] is told.
         * A start while initialised reports ALREADY_INITIALISED.
         */
        fun startSdk(callback: StartupHelper.StartupCallback, core: GpCleaner, player: PlayerManager) {
            // A repeat start on this AppState reports at once, without touching the core or the
            // feeds again.
            if (initialised) {
                callback.onStatusChanged(InitStatus.ALREADY_INITIALISED)
                return
            }
            // The listener may hear several statuses. Only an initialised core that has a feed
            // config and preferences goes on to the feeds; every other status goes straight to the
            // caller.
            core.initialise(coreConfig(), object : InitStatusListener {
                override fun onStatusChanged(status: InitStatus) {
                    val config = core.feedConfig
                    // after a teardown (a log out, a back press) the core is still initialised: the start runs as a first start
                    if ((status == InitStatus.STATUS_INITIALISED || status == InitStatus.ALREADY_INITIALISED) && config != null && preferences != null) {
                        startFeeds(config, preferences, callback)
                        return
                    }
                    callback.onStatusChanged(status)
                }
            })
        }

        private fun coreConfig(): CoreConfig {
            // The URL comes from the string resource GpEnv names, and hostType ties the feed to
            // the host set named below.
            val configFeed = app.feed.FeedConfig(
                "ConfigFeed",
                context.getString(GpEnv.CONFIG_FEED_URL),
                hostType = CONFIG_HOST_TYPE
            )
            // the app needs its feeds: offline, the core shows the connection dialog first
            return CoreConfig(AppLogger, FeedConfig(provider = NetworkFeed(configFeed)), isRequiresInternetConnection = true)
        }

        /** The SSO login (startup feed) goes on with the start once the user has signed in. */
        private fun startSsoLogin(prefs: SharedPreferences) = SsoLoginService.init(StartupFeedRepo.nineGroupSSOLogin, prefs) {
            // Runs after sign-in. With no current activity there is nothing to route, so the step
            // is skipped.
            AppLifecycleManager.getCurrentActivity()?.let { StartupFlow.routeStartup(it) }
        }

        /**
         * Loads the styles, languages and startup feeds; once all have reported, a failed feed
         * reports STATUS_UNEXPECTED_ERROR and a startup with no stations STATUS_NO_STATIONS.
         * Otherwise the user's default station (else the saved one, else the feed's first) is switched
         * to, the alarm scheduler takes the loaded strings and the stored alarm, the rate prompt its
         * settings (counting this launch), the AIM advert feed starts, the consent platform (CMPRepo) loads,
         * the SSO login takes its config, and STATUS_INITIALISED is reported.
         */
        private fun startFeeds(config: app.config.ConfigLookup, prefs: SharedPreferences, callback: StartupHelper.StartupCallback) {
            // The three repos must be initialised before their feeds are read below.
            StylesFeedRepo.init(config, FEED_USERNAME, FEED_PASSWORD)
            LanguagesFeedRepo.init(config, FEED_USERNAME, FEED_PASSWORD)
            StartupFeedRepo.init(config, context.packageName, FEED_USERNAME, FEED_PASSWORD, prefs)
            // The !! throws if any repo's init left its feed null.
            val feeds = arrayListOf<BaseFeedHandler<*>>(StylesFeedRepo.feed!!, LanguagesFeedRepo.feed!!, StartupFeedRepo.feed!!)
            // Runs on the main thread, so the callback and the setup that follows happen there.
            // The scope is not tied to any lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                val results = startFeedsAsync(feeds)
                results.channel.openSubscription().consume {
                    for (result in this) {
                        // Each feed's result arrives on the channel. Earlier arrivals are skipped
                        // until all three have reported, so the status is worked out once, from
                        // the full set.
                        if (!results.allResultsAvailable) continue
                        // Cancels the subscription, so the loop stops after this pass and the
                        // callback is not told twice.
                        cancel()
                        // The checks run in order, so a failed feed wins over an empty station
                        // list. For example, one failed feed with stations present still gives
                        // STATUS_UNEXPECTED_ERROR.
                        val status = when {
                            !results.allResultsTrue -> InitStatus.STATUS_UNEXPECTED_ERROR
                            StartupFeedRepo.stations.isEmpty() -> InitStatus.STATUS_NO_STATIONS
                            else -> InitStatus.STATUS_INITIALISED
                        }
                        if (status == InitStatus.STATUS_INITIALISED) {
                            // A station already chosen in this process is kept; only when none is
                            // set is the default taken from the preferences.
                            if (StartupFeedRepo.currentStation == null) StartupFeedRepo.setDefaultStation(prefs)
                            StationRepository.init(this@AppState)
                            // The watch's station change messages (AppTeardown releases them).
                            WearableRepo.register(WearableManager)
                            DefaultEllaRexBehaviour(prefs).switchStationTo(
                                StationRepository.getStation()?.stationId ?: StartupFeedRepo.currentStationIdOrDefault, null)
                            AlarmScheduler.scheduleAlarm(LanguagesFeedRepo.strings, context)
                            RatingManager.initialize(context, StartupFeedRepo.contextualRatingConfig, null)
                            RatingManager.recordAppLaunch()
                            AimAdvertFeed.init(config, FEED_USERNAME, FEED_PASSWORD, context)
                            CMPRepo.showCmp(StartupFeedRepo.CMP)
                            startSsoLogin(prefs)
                            // Set only on full success and after all the setup, so a failed or
                            // stationless start leaves it false and a later startSdk runs the
                            // whole start again.
                            initialised = true
                        }
                        // The callback hears all three outcomes, failures included.
                        callback.onStatusChanged(status)
                    }
                }
            }
        }
    }

    /**
     * Name of the private preferences file that AppState opens.
     */
    private const val PREFERENCES_NAME = "AppSettings"
    /** The host set (res/raw/hosts.xml) whose best host serves the config feed. */
    private const val CONFIG_HOST_TYPE = "api"
    private const val FEED_USERNAME = ""
    private const val FEED_PASSWORD = ""
}
