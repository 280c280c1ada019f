/*
 * Holds the app's startup configuration and the id of the selected station. init builds a
 * StartupFeed that uses a basic-auth network provider, falls back to disk, and can use the bundled
 * "startup.json" resource. It then launches a coroutine that replaces `startup` with each
 * successful emission. Nearly every other member reads `startup` and returns null, an empty list
 * or a fixed default until the first successful load. The selected station lives in memory and in
 * SharedPreferences under "current_station_id"; setCurrentStationId and clearCurrentStation update
 * both. cleanUp stops the feed and drops the feed and the loaded data.
 */
package com.renvolia.templateapp.core.startup

import android.content.SharedPreferences
import app.feed.FeedConfig
import app.feed.FeedHeaders
import app.feed.NetworkFeed
import app.feed2.FeedConfig as FeedLoaderConfig
import app.feed2.LoadingStrategy
import app.feed2.HttpMethod
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import app.config.ConfigLookup
import station.images.StationSwitcherLogoKey
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object StartupFeedRepo {

    var url: String? = null
        private set
    private var stationId: String? = null
    var username: String? = null
        private set
    var password: String? = null
        private set
    private var appSettings: SharedPreferences? = null

    // startup feed

    var feed: StartupFeed? = null
        private set
    var startup: Startup? = null
        private set

    /**
     * Reads the "api"/"startup" config entry as a string and replaces the bundle-id placeholder
     * with the given package name.
     */
    private fun assembleUrl(config: ConfigLookup, appPackageName: String): String =
        config.lookup(
            "api",
            "startup"
        ).toString()
            .replace("#StaticBind:bundleId#", appPackageName)

    /**
     * toList returns a new list, so later feed updates do not change a list a caller already
     * holds.
     */
    val stations: List<Startup.Station>
        get() = startup?.stations?.toList() ?: emptyList()

    val currentStationId: String?
        get() = StartupFeedRepo.stationId

    /**
     * Searches only the currently selected station. It returns null when no station is selected or
     * when the selected id is missing from the loaded data.
     */
    fun getFeatureById(id: String): Startup.Station.Feature? {
        val station = currentStation ?: return null
        return station.getFeatureById(id)
    }

    /**
     * The `return ArrayList()` inside the elvis exits the whole getter, so no station selected
     * gives an empty list, just as an unloaded feed does.
     */
    val currentStationFeatures: List<Startup.Station.Feature>
        get() {
            return (currentStationId
                ?: return ArrayList()).let {
                startup?.getFeaturesForStation(it)?.toList() ?: ArrayList()
            }
        }

    /**
     * The loop never breaks, so the last HOME or HOME2 feature wins. For example, with [HOME with
     * 3 slides, HOME2 with null slides], the result is an empty list.
     */
    val currentStationHomeHeroSlides: List<Startup.Station.Feature.HeroSlide>
        get() {
            var res: List<Startup.Station.Feature.HeroSlide>? = null
            currentStationFeatures.forEach {
                if (it.type == Startup.FeatureType.HOME || it.type == Startup.FeatureType.HOME2) {
                    res = it.heroSlides?.toList()
                }
            }
            return res ?: emptyList()
        }

    val CMP: Startup.CMP?
        get() = startup?.cmp

    /**
     * Falls back to the first station's id, so this can be "" when there are no stations or the
     * first station has a null id.
     */
    val currentStationIdOrDefault: String
        get() = stationId ?: defaultStationId


    val userSelectDefaultStationDefinition: Startup.UserSelectDefaultStationDefinition?
        get() = startup?.userSelectDefaultStation

    val analytics: List<Startup.Analytics>
        get() = startup?.analytics ?: emptyList()

    val dynamicLink: Startup.DynamicLink?
        get() = startup?.dynamicLink

    val privacyUrl: String?
        get() = startup?.privacyUrl

    val termsUrl: String?
        get() = startup?.termsUrl

    val iOSBundleId: String?
        get() = startup?.iosBundleId

    val appPackageName: String
        get() = startup?.androidPackageId ?: ""

    val areas: List<Startup.Area>
        get() = startup?.areas ?: emptyList()

    /**
     * True only when loginApp is present and is not NONE; a missing login block gives false.
     */
    fun hasLogin(): Boolean =
        startup?.login?.loginApp?.let { startup?.login?.loginApp != Startup.LoginType.NONE } ?: false

    val obleNoSDK: Startup.ObleNoSdk?
        get() = startup?.obleNoSDK

    val menuSettingsIconUrl: String?
        get() = startup?.menuSettingsIconUrl

    val menuAlarmEnabledIconUrl: String?
        get() = startup?.menuAlarmEnabledIconUrl

    val menuAlarmDisabledIconUrl: String?
        get() = startup?.menuAlarmDisabledIconUrl

    val currentStationSwitcherLogo: String?
        get() = currentStation?.switcherSelectedLogoUrl

    /**
     * Checks only that an id is selected. It does not check that the station exists in the loaded
     * data.
     */
    val currentStationSwitcherLogoRes: Int?
        get() {
            return if (currentStationId != null) {
                StationSwitcherLogoKey(currentStationId!!).resourceId
            } else null
        }

    val nineGroupSSOLogin: Startup.NineGroupSSOLogin?
        get() = startup?.nineGroupLoginSSO

    val areaConfig: Startup.AreaConfig?
        get() = startup?.areaConfig

    val customPrivacyPrefs: Startup.CustomLoginPrivacyPrefs?
        get() = startup?.login?.customPrivacyPreferences

    val contextualRatingConfig: Startup.Rating?
        get() = startup?.rating

    val pushNotificationConfig: Startup.PushNotification?
        get() = startup?.pushNotification

    val loginConfig: Startup.Login?
        get() = startup?.login

    val privacyPolicyUrl: String?
        get() = startup?.privacyUrl

    val languageCode: String
        get() = (startup?.languageCode ?: "en")

    fun userCanSelectDefaultStation() = (startup?.userSelectDefaultStation != null)

    val currentStation: Startup.Station?
        get() = currentStationId?.let { getStationWithId(it) }

    fun getStationWithId(stationId: String): Startup.Station? {
        return startup?.getStationById(stationId)
    }

    /**
     * Returns on the first advert whose source matches, across all stations in feed order.
     * Stations with a null id are skipped.
     */
    fun appHasAdvertsWithSourceType(source: Startup.AdvertSource): Boolean {
        stations.forEach { s ->
            s.stationId?.let { id ->
                startup?.getAdverts(id)?.let { adverts ->
                    adverts.forEach { advert ->
                        advert.source?.let {
                            if (it == source) return true
                        }
                    }
                }
            }
        }
        return false
    }

    val castApplicationId : String?
        get() {
            // Stays null unless the data is loaded and Chromecast is enabled, so the app id alone
            // is not enough.
            var res : String? = null
            startup?.let {
                res = if (it.isChromecastEnabled()) it.chromecastAppId else null
            }
            return res
        }

    fun isLoginRequired() =
        startup?.let { s -> s.login?.loginApp == Startup.LoginType.REQUIRED } ?: false

    fun hasNineGroupSSOLogin() : Boolean = startup?.hasNineGroupSSOLogin() ?: false

    /**
     * For stations [A, B], this gives "A". For no stations, or a first station with a null id, it
     * gives "".
     */
    val defaultStationId: String
        get() = stations.let { s ->
            var stationId = ""
            if (s.isNotEmpty()) s[0].stationId?.let { stationId = it }
            stationId
        }

    /**
     * Writes through setCurrentStationId, so the default is also persisted. With no stations
     * loaded, the stored id is "".
     */
    fun setDefaultStation(appSettings: SharedPreferences) {
        LogUtils.logVerbose(this, "setDefaultStation")
        setCurrentStationId(defaultStationId, appSettings)
    }

    // Returns true if the app's startup config has autoplay enabled (defaults to true).
    fun shouldAutoPlayOnStartupByDefault(): Boolean = startup?.autoplayEnabledByDefault ?: true

    fun hasTermsUrl() : Boolean = !startup?.termsUrl.isNullOrEmpty()

    fun hasPrivacyUrl() : Boolean = !startup?.privacyUrl.isNullOrEmpty()

    fun isPrivacyConsentRequired() : Boolean = startup?.isPrivacyConsentRequired() ?: false

    /**
     * Defaults to true until the feed has loaded, as isAppLive does.
     */
    fun isHqStreamSettingsEnabled() : Boolean = startup?.hqStreamSettings ?: true

    fun isAppLive() : Boolean = startup?.live ?: true

    var foregroundStationId: String? = null
        private set

    /**
     * When the app is not running, the id is also kept as foregroundStationId. When it is running,
     * a differing id is only logged. Either way, the in-memory id and the preference are updated,
     * and commit writes synchronously.
     */
    fun setCurrentStationId(stationId: String, appSettings: SharedPreferences) {
        LogUtils.logVerbose(this, "setStationId $stationId")
        if (!AppLifecycleManager.instance.isAppRunning()) {
            foregroundStationId = stationId
        } else {
            if (currentStationId != stationId) LogUtils.logInfo(this,
                "Current station id change is being performed outside of the app")
        }
        StartupFeedRepo.stationId = stationId
        appSettings.edit().apply {
            putString("current_station_id", stationId)
            commit()
        }
    }

    /**
     * A null selection never matches, so this returns false before any station is chosen.
     */
    fun isCurrentStation(stationId: String) : Boolean {
        return if (currentStationId != null) {
            currentStationId == stationId
        } else false
    }

    /**
     * Empty when no station is selected or the feed has not loaded.
     */
    fun getCurrentStationAdvertByType(type: Startup.AdvertType) : List<Startup.Advert> {
        return currentStationId?.let {
            startup?.getAdvertByType(type, it)
        } ?: emptyList()
    }

    /**
     * The preference is removed only if init has already stored appSettings; otherwise only the
     * in-memory id is cleared. foregroundStationId is left unchanged.
     */
    fun clearCurrentStation() {
        stationId = null
        appSettings?.edit()?.apply {
            remove("current_station_id")
            commit()
        }
    }

    /**
     * Same traversal as appHasAdvertsWithSourceType, but it collects every match in station order
     * instead of stopping at the first.
     */
    fun getAppAdvertsBySource(source: Startup.AdvertSource) : List<Startup.Advert> {
        val adverts = mutableListOf<Startup.Advert>()
        StartupFeedRepo.stations.forEach { s ->
            s.stationId?.let { id ->
                startup?.getAdverts(id)?.let { advert ->
                    advert.forEach { a ->
                        a.source?.let {
                            if (it == source) adverts.add(a)
                        }
                    }
                }
            }
        }
        return adverts
    }

    fun init(
        config: ConfigLookup,
        appPackageName: String,
        username: String,
        password: String,
        appSettings: SharedPreferences
    ) {
        LogUtils.logVerbose(this, "init")
        this.appSettings = appSettings
        // url must be set before the feed config below reads it; a null url becomes "".
        url = assembleUrl(config, appPackageName)
        this.username = username
        this.password = password
        feed = StartupFeed(
            FeedLoaderConfig(
                provider = NetworkFeed(
                    feedConfig = FeedConfig(
                        feedName = "StartupFeed",
                        url = url ?: "",
                        method = HttpMethod.GET,
                        headerBuilder = FeedHeaders(
                            basicAuthUsername = this.username,
                            basicAuthPassword = this.password,
                            contentType = "application/json"
                        )
                    )
                ),
                loadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
                bundledResourceDescriptor = ResourceManager.resourceMap?.get("startup.json")
            )
        )

        // Each init launches a new main-thread collector. consumeEach runs until the
        // subscription's channel closes. If there is no feed or no subscription, nothing is
        // collected.
        CoroutineScope(Dispatchers.Main).launch {
            val f = feed ?: return@launch
            val subscription = f.openSubscription() ?: return@launch
            subscription.consumeEach { c ->
                if (c.successful == true) {
                    LogUtils.logInfo(this, "Startup feed refreshed successfully")
                    // Each successful emission replaces the whole configuration. The language code
                    // is forwarded only when it is non-null.
                    startup = c.data
                    startup?.languageCode?.let { languageCode ->
                        LanguagesFeedRepo.setLanguageCode(languageCode)
                    }
                } else {
                    c.exception.let { ex ->
                        if (ex == null) {
                            LogUtils.logDebug(this, "Problem loading startup feed")
                        } else {
                            LogUtils.logError(ex, ex, "Problem loading startup feed")
                        }
                    }
                }
            }
        }

        // Restores the saved selection synchronously, before any feed data arrives, so
        // currentStationId can be set while `startup` is still null. foregroundStationId is set
        // here only when the app is in the foreground.
        appSettings.getString("current_station_id", null)?.let {
            stationId = it
            if (AppLifecycleManager.instance.isAppForeground()) {
                foregroundStationId = it
            }
        }
    }

    fun stopFeed() {
        feed?.stopFeed()
    }

    /**
     * The station id and its preference survive cleanUp; a later init reads the saved id again.
     */
    fun cleanUp() {
        stopFeed()
        feed = null
        startup = null
    }

    /**
     * Unlike the single-argument overload, this looks up any station by id instead of the current
     * one.
     */
    fun getFeatureById(stationId: String, id: String): Startup.Station.Feature? {
        return getStationWithId(stationId)?.getFeatureById(id)
    }
}
