package app.startup

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsManager
import app.cmp.CMPRepo
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.ellarex.DefaultEllaRexBehaviour
import app.generated.AppBootstrap
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import app.station2.StationRepository
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo
import deeplink.DeepLinkManager
import login.LoginManager
import login.SsoLoginService

/**
 * Routes the app's start, one page at a time: splash ad, login, privacy consent, area, push
 * categories and default station, each while it is needed and not yet handled in this process
 * (StartupPageFlowState), then home. Every onboarding page calls routeStartup again when it is
 * done (the privacy page through the consent platform), and the page that called it is finished.
 */
object StartupFlow {

    /** The pages of the start, in the order they are shown. */
    enum class Page(val activityClassName: String) {
        SPLASH_AD("com.renvolia.templateapp.view.activity.splashad.SplashAdActivity"),
        LOGIN(""),
        CONSENT("com.renvolia.templateapp.consent.view.activity.privacypolicy.PrivacyPolicyActivity"),
        AREAS("com.renvolia.templateapp.view.activity.areas.AreasActivity"),
        CATEGORIES("com.renvolia.templateapp.view.activity.categories.CategoriesActivity"),
        DEFAULT_STATION("com.renvolia.templateapp.view.activity.defaultstationselection.DefaultStationSelectionActivity"),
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

    val instance: StartupFlow
        get() = this

    /** Forgets which pages were handled, so the next start goes through them again. */
    fun clearState() = StartupPageFlowState.reset()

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
        when {
            conditions.hasSplashAd && !getSplashAdConsumed() -> Page.SPLASH_AD.also { setSplashAdConsumed(true) }
            conditions.loginRequired && !conditions.loggedIn && !getLoginProcessStarted() ->
                Page.LOGIN.also { setLoginProcessStarted(true) }
            conditions.consentNeeded && !getCmpHandled() -> Page.CONSENT.also { setCmpHandled(true) }
            conditions.areaNeeded && !getAreasHandled() -> Page.AREAS.also { setAreasHandled(true) }
            conditions.categoriesOffered && !getCategoriesHandled() -> Page.CATEGORIES.also { setCategoriesHandled(true) }
            conditions.stationPickerNeeded -> Page.DEFAULT_STATION
            else -> Page.HOME.also { setHomeHasAlreadyLaunched(true) }
        }
    }

    private var analyticsStarted = false

    /**
     * Starts analytics once per process, with the startup feed's providers and the config feed's
     * mapping file (AppTeardown only resets it).
     */
    private fun startAnalytics(activity: Activity) {
        if (analyticsStarted) return
        analyticsStarted = true
        AnalyticsManager.init(activity.application, StartupFeedRepo.analytics,
            GpCleaner.feedConfig?.getValue("api", "analytics") ?: "", hashMapOf(), null, null)
    }

    /**
     * The link the launcher was opened with (IntroActivity hands it to DeepLinkManager): the station
     * it names becomes current, then the link plays (that station, or the on-demand item it names).
     */
    private fun openDeepLink() {
        DeepLinkManager.getStationId()?.takeIf { StationManager.getStationById(it) != null && !StationManager.isCurrentStation(it) }
            ?.let { DefaultEllaRexBehaviour(AppBootstrap.state?.preferences).switchStationTo(it, null) }
        DeepLinkManager.playDeepLink(object : DeepLinkManager.PlayCallback {
            override fun onPlay(success: Boolean, item: ODItem?) {
                LogUtils.logVerbose(this, "Deep link played: $success")
                // No link played: the settings' play-on-start choice plays the current station.
                if (!success && StationManager.shouldAutoPlayOnStartup()) StationManager.getCurrentStation()?.play()
            }
        })
    }

    /** Opens the next page of the start from the given activity and finishes that activity. */
    fun routeStartup(activity: Activity) {
        startAnalytics(activity)
        val page = nextPage(currentConditions())
        LogUtils.logInfo(this, "Routing startup to $page")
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
                if (consented) routeStartup(activity) else activity.finishAffinity()
            }
            return
        }
        if (page == Page.HOME) openDeepLink()
        val intent = Intent().setClassName(activity, page.activityClassName)
        if (page != Page.HOME && page != Page.SPLASH_AD) intent.putExtra("on_boarding", true)
        activity.startActivity(intent)
        activity.finish()
    }
}
