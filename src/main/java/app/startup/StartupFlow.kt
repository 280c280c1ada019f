/*
 * Decides which activity the app start opens next each time an onboarding page finishes, and opens
 * it. routeStartup reads fresh Conditions through currentConditions and asks nextPage for a page,
 * which also sets that page's once-per-process flag in StartupPageFlowState. It then hands off to
 * the login controller, waits on the consent platform, or starts the page's activity by class name
 * and finishes the caller. Analytics starts once on the first page past the splash ad, and the
 * deep link plays only when home is reached. Because each flag is set as its page is chosen,
 * repeated calls only move forward; the station picker is the only page that can repeat.
 */
package app.startup

import alarm.AlarmFragment
import android.app.Activity
import android.content.Intent
import app.alarm.settings.AlarmSettingsFragment
import app.analytics.AnalyticsManager
import app.article.ArticleShareScreen
import app.cmp.CMPRepo
import app.consent.ConsentManager
import app.contacts.ui.ContactsFragment
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.ellarex.DefaultEllaRexBehaviour
import app.evmetra.EvmeTraFragment
import app.frequencies.FrequenciesFragment
import app.generated.AppBootstrap
import app.home.HomeFragment
import app.home2.fragment.Home2Fragment
import app.ixriria.IxriRiaFragment
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import app.news.search.NewsSearchFragment
import app.newsdetail.NewsDetailFragment
import app.newsfeed.NewsFeedFragment
import app.ondemand.channels.OnDemandChannelsFragment
import app.otherapps.OtherAppsFragment
import app.recordmessage.RecordMessageFragment
import app.search.ui.SearchFragment
import app.sleeptimer.ui.SleepTimerFragment
import app.station2.StationRepository
import app.stations.StationsFragment
import app.tracks.TracksFragment
import app.web.WebDetailFragment
import app.web.WebViewFragment
import app.youtube.feed.YouTubeFeedFragment
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo
import deeplink.DeepLinkManager
import fragmentbase.ScheduleFragment
import login.LoginManager
import login.SsoLoginService
import ondemand.OnDemandSearchFragment
import ondemand.ui.OnDemandFragment
import ondemanddetail.OnDemandDetailFragment
import schedule.ScheduleDetailFragment
import social2.SocialFragment
import youtube.detail.YouTubeDetailFragment

/**
 * Routes the app's start, one page at a time: splash ad, login, privacy consent, area, push
 * categories and default station, each while it is needed and not yet handled in this process
 * (StartupPageFlowState), then home. Every onboarding page calls routeStartup again when it is
 * done (the privacy page through the consent platform), and the page that called it is finished.
 */
object StartupFlow {

    /** The pages of the start, in the order they are shown. */
    enum class Page(val activityClassName: String) {
        /**
         * Each name goes to Intent.setClassName in routeStartup, so moving or renaming one of
         * these activities means changing its string here.
         */
        SPLASH_AD("com.renvolia.templateapp.view.activity.splashad.SplashAdActivity"),
        /**
         * routeStartup returns before building an intent for LOGIN, so this class name is never
         * used to start anything.
         */
        LOGIN(""),
        /**
         * Also never started from here: routeStartup hands CONSENT to CMPRepo and returns before
         * the intent is built.
         */
        CONSENT("com.renvolia.templateapp.consent.view.activity.privacypolicy.PrivacyPolicyActivity"),
        AREAS("com.renvolia.templateapp.view.activity.areas.AreasActivity"),
        CATEGORIES("com.renvolia.templateapp.view.activity.categories.CategoriesActivity"),
        DEFAULT_STATION("com.renvolia.templateapp.view.activity.defaultstationselection.DefaultStationSelectionActivity"),
        /**
         * Besides SPLASH_AD, the only page started without the on_boarding extra, and the only one
         * that opens the deep link first.
         */
        HOME("com.renvolia.templateapp.view.activity.home.HomeActivity"),
    }

    /** What the start depends on, read once per routing step. */
    class Conditions(
        val hasSplashAd: Boolean,
        val loginRequired: Boolean,
        val loggedIn: Boolean,
        val consentNeeded: Boolean,
        val areaNeeded: Boolean,
        val categoriesOffered: Boolean,
        val stationPickerNeeded: Boolean,
    )

    /**
     * Each read returns the object itself, so every caller gets the same singleton and its state.
     */
    val instance: StartupFlow
        get() = this

    /** Forgets which pages were handled, so the next start goes through them again. */
    fun clearState() = StartupPageFlowState.reset()

    /**
     * Every condition is read again on each routing step, so a page that logs in or saves an area
     * changes the next decision. For areaNeeded: no saved area and three areas gives true, while a
     * saved area or an empty area list gives false. categoriesOffered is false when the push
     * settings are null.
     */
    private fun currentConditions() = Conditions(
        hasSplashAd = StationManager.getAdverts(Startup.AdvertType.AUDIO_PREROLL).isNotEmpty(),
        loginRequired = StationManager.isLoginRequired(),
        loggedIn = if (StationManager.hasSsoLogin()) SsoLoginService.isLoggedIn() else LoginManager.isLoggedIn(),
        consentNeeded = StationManager.needsPrivacyConsent(),
        areaNeeded = !(StationManager.hasSavedArea() || StationManager.getAreas().isEmpty()),
        categoriesOffered = StationManager.getPushSettings()?.displayPushTopicsScreen == true &&
            !NotificationRepo.topicScreenShown,
        stationPickerNeeded = StationRepository.shouldShowStationPicker(),
    )

    /**
     * The next page for the conditions, marking it handled in StartupPageFlowState, so each
     * onboarding page is shown at most once per process. The station picker has no flag: it shows
     * until a default station is saved.
     */
    fun nextPage(conditions: Conditions): Page = with(StartupPageFlowState) {
        // Branches are tried top to bottom, and each onboarding branch sets its flag in the same
        // step so that the next call falls through. For example, with a splash ad not yet consumed
        // and consent needed, the first call returns SPLASH_AD and the second returns CONSENT.
        when {
            conditions.hasSplashAd && !getSplashAdConsumed() -> Page.SPLASH_AD.also { setSplashAdConsumed(true) }
            // Skipped when the user is already logged in. Once the login process has started it is
            // not offered again in this process, whether or not it succeeded.
            conditions.loginRequired && !conditions.loggedIn && !getLoginProcessStarted() ->
                Page.LOGIN.also { setLoginProcessStarted(true) }
            // The flag is set as soon as CONSENT is chosen, before the consent platform has
            // answered.
            conditions.consentNeeded && !getCmpHandled() -> Page.CONSENT.also { setCmpHandled(true) }
            conditions.areaNeeded && !getAreasHandled() -> Page.AREAS.also { setAreasHandled(true) }
            conditions.categoriesOffered && !getCategoriesHandled() -> Page.CATEGORIES.also { setCategoriesHandled(true) }
            // Returned on every call while StationRepository still reports the picker as needed,
            // so routing cannot reach HOME until that turns false.
            conditions.stationPickerNeeded -> Page.DEFAULT_STATION
            else -> Page.HOME.also { setHomeHasAlreadyLaunched(true) }
        }
    }

    /**
     * Set on the first startAnalytics call, so that AnalyticsManager.init runs at most once.
     */
    private var analyticsStarted = false

    /**
     * The pages that analytics names, under the mapping file's screen keys (the navigator's pages):
     * each feed or detail page is the one that fills its placeholders (schedule detail, article,
     * RSS feed, podcast channel and YouTube channel titles), not the pager around it.
     */
    private val analyticsPages = hashMapOf<Class<*>, String>(
        HomeFragment::class.java to "home",
        Home2Fragment::class.java to "home",
        TracksFragment::class.java to "tracks",
        ScheduleFragment::class.java to "schedule",
        ScheduleDetailFragment::class.java to "schedule_detail",
        SocialFragment::class.java to "social",
        OnDemandChannelsFragment::class.java to "on_demand_channels",
        OnDemandFragment::class.java to "on_demand",
        OnDemandDetailFragment::class.java to "on_demand_detail",
        OnDemandSearchFragment::class.java to "on_demand_search",
        IxriRiaFragment::class.java to "on_demand_downloads",
        NewsFeedFragment::class.java to "news_feeds",
        NewsDetailFragment::class.java to "news_item_detail",
        ArticleShareScreen::class.java to "news_item_detail",
        NewsSearchFragment::class.java to "news_search",
        WebViewFragment::class.java to "web",
        WebDetailFragment::class.java to "web_detail",
        YouTubeFeedFragment::class.java to "you_tube_feeds",
        YouTubeDetailFragment::class.java to "you_tube_item_detail",
        ContactsFragment::class.java to "contacts",
        FrequenciesFragment::class.java to "frequencies",
        AlarmSettingsFragment::class.java to "alarm",
        AlarmFragment::class.java to "settings",
        OtherAppsFragment::class.java to "other_apps",
        RecordMessageFragment::class.java to "record_message",
        SleepTimerFragment::class.java to "sleep_timer",
        StationsFragment::class.java to "stations",
        EvmeTraFragment::class.java to "favourite_tracks",
        SearchFragment::class.java to "search",
    )

    /**
     * Starts analytics once per process, with the startup feed's providers and the config feed's
     * mapping file (AppTeardown only resets it), once the start is past its consent step: Piano
     * reads the vendor consent when analytics starts.
     */
    private fun startAnalytics(activity: Activity) {
        // Because the flag is set before init, later routing steps never call init again, even if
        // the first call throws.
        if (analyticsStarted) return
        analyticsStarted = true
        // A missing config feed or analytics key passes an empty string as the mapping value. The
        // page map and ConsentManager are passed as they are, with null as the fifth argument.
        AnalyticsManager.init(activity.application, StartupFeedRepo.analytics,
            GpCleaner.feedConfig?.getValue("api", "analytics") ?: "", analyticsPages, null, ConsentManager)
    }

    /**
     * The link the launcher was opened with (IntroActivity hands it to DeepLinkManager): the station
     * it names becomes current, then the link plays (that station, or the on-demand item it names).
     */
    private fun openDeepLink() {
        // The station is switched only when the id names a known station that is not already
        // current. An unknown id or the current station skips the switch, and playDeepLink still
        // runs.
        DeepLinkManager.getStationId()?.takeIf { StationManager.getStationById(it) != null && !StationManager.isCurrentStation(it) }
            ?.let { DefaultEllaRexBehaviour(AppBootstrap.state?.preferences).switchStationTo(it, null) }
        DeepLinkManager.playDeepLink(object : DeepLinkManager.PlayCallback {
            override fun onPlay(success: Boolean, item: ODItem?) {
                // The item is not used; only success decides the fallback below.
                LogUtils.logVerbose(this, "Deep link played: $success")
                // No link played: the settings' play-on-start choice plays the current station.
                if (!success && StationManager.shouldAutoPlayOnStartup()) StationManager.getCurrentStation()?.play()
            }
        })
    }

    /** Opens the next page of the start from the given activity and finishes that activity. */
    fun routeStartup(activity: Activity) {
        // nextPage marks the page as handled before anything opens, so it counts as handled even
        // if opening it does not complete.
        val page = nextPage(currentConditions())
        LogUtils.logInfo(this, "Routing startup to $page")
        // On this path the calling activity is not finished, unlike on the intent path below.
        if (page == Page.LOGIN) {
            // The login controller opens its own pages and routes on once the user is logged in.
            if (StationManager.hasSsoLogin()) SsoLoginService.startLoginProcess(activity, null) else LoginManager.startLogin()
            return
        }
        if (page == Page.CONSENT) {
            // The consent platform asks (its notice, or the privacy page without a CMP); once consent is
            // complete its screen closes and the start goes on, a refusal closes the app.
            CMPRepo.reset()
            CMPRepo.requestConsent { consented ->
                AppLifecycleManager.getCurrentActivity()?.takeIf { it !== activity }?.finish()
                // The recursion reuses the same activity, and since CONSENT is already flagged,
                // nextPage moves past it. On refusal, finishAffinity closes this activity and the
                // ones below it in its task that share its affinity.
                if (consented) routeStartup(activity) else activity.finishAffinity()
            }
            return
        }
        // LOGIN and CONSENT have already returned above, so analytics first starts at AREAS,
        // CATEGORIES, DEFAULT_STATION or HOME, always after the consent step.
        if (page != Page.SPLASH_AD) startAnalytics(activity)
        // Runs before HOME is started, and only when routing reaches home.
        if (page == Page.HOME) openDeepLink()
        val intent = Intent().setClassName(activity, page.activityClassName)
        // Areas, categories and default station get on_boarding set to true; HOME and the splash
        // ad get no extra.
        if (page != Page.HOME && page != Page.SPLASH_AD) intent.putExtra("on_boarding", true)
        activity.startActivity(intent)
        // Finishing the caller leaves one startup activity at a time; the page just opened calls
        // routeStartup again when it is done.
        activity.finish()
    }
}
