/*
 * A single process-wide object that mostly forwards to the startup, styles and content feed
 * repositories. It reads the current station afresh on every call, so each getter follows a
 * station change at once. User settings live in private preferences that exist only after
 * setContext; until then setters do nothing and getters return their defaults. Content fetchers
 * resolve station, feature and feed ids, then launch a loader on the main dispatcher that reports
 * through the caller's callback, or call the callback at once when an id is unknown. initFeatures
 * hooks the track, schedule and player-selection events that drive publishDetail, while
 * clearContent and clearDown drop a station's content.
 */
package app.core.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.extensions.colorInt
import app.feed2.BaseFeedHandler
import app.generated.AppBootstrap
import app.log.LogUtils
import app.player2.PlayerManager
import app.player2.Service2
import com.renvolia.templateapp.core.news.NewsFeed
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.social.SocialFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.styles.StylesFeedRepo
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.LoginManager
import login.SsoLoginService
import metadata.MetaDataState
import playback3.MediaRequest
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.SelectionListener
import station.images.FeatureIconKey
import station.images.HeroIdBuilder
import station.images.StationDefaultImageKey

/**
 * The app's front to the startup config of the current station: its features, feeds, adverts,
 * contact details and styles, the user's station and area choices and settings, the content feeds
 * of a station and searches over their items, and the now playing detail shown for the station.
 */
object StationManager {

    /**
     * Name of the private preferences file that holds the keys below; renaming it or a key leaves
     * values already saved on a device unread.
     */
    private const val PREFS_NAME = "station_manager"
    private const val KEY_AUTO_PLAY = "auto_play_on_startup"
    private const val KEY_HQ_ON_MOBILE = "use_hq_stream_on_mobile"
    private const val KEY_NOTIFICATIONS = "notifications_enabled"
    private const val KEY_AREA_ID = "current_area_id"
    private const val KEY_PRIVACY_AGREED = "privacy_policy_agreed"

    /**
     * Returns the object itself, so Java callers can write StationManager.getInstance() as with a
     * classic singleton.
     */
    val instance: StationManager
        get() = this

    /**
     * Set only through setContext and null until then; the object keeps this reference for as long
     * as the process lives.
     */
    var context: Context? = null
        private set

    /**
     * Looked up anew on every access rather than cached; while no context is set it is null, so
     * reads fall back to their defaults and edits are dropped.
     */
    private val settings: SharedPreferences?
        get() = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun setContext(context: Context) {
        this.context = context
    }

    // user and platform values used for url tokens

    var userName: String? = null
    var appSetId: String? = null
    /** The signed-in user's id, held by the login in use (the SSO login's or the session controller's). */
    val loggedInUserId: String?
        get() = if (hasSsoLogin()) SsoLoginService.getLabel() else LoginManager.getLabel()

    /** The id of the last content item searched for or opened from a feed record. */
    var lastQuery: String? = null

    // stations

    fun getStations(): List<Startup.Station> = StartupFeedRepo.stations

    fun getStationCount(): Int = getStations().size

    fun getStationById(stationId: String): Startup.Station? = StartupFeedRepo.getStationWithId(stationId)

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with getCurrentStation
     * below, which would have the same name and signature; the other JvmName properties here exist
     * for the same reason.
     */
    @get:JvmName("currentStationValue") val currentStation: Startup.Station?
        get() = StartupFeedRepo.currentStation

    fun getCurrentStation(): Startup.Station? = currentStation

    fun isCurrentStation(stationId: String): Boolean = StartupFeedRepo.isCurrentStation(stationId)

    /**
     * Matches by stationId rather than by identity, so another instance of the same station is
     * found too; -1 when no station matches.
     */
    fun indexOfStation(station: Startup.Station): Int =
        getStations().indexOfFirst { it.stationId == station.stationId }

    /** Every station but the current one, in feed order. */
    fun getOtherStations(): List<Startup.Station> =
        getStations().filter { it.stationId != StartupFeedRepo.currentStationId }

    /**
     * Stations shown for the login state: those for the other state only are dropped; locked
     * ones stay (they ask for a login when chosen).
     */
    fun filterStationsByLogin(loggedIn: Boolean): List<Startup.Station> = getStations().filter {
        // Example: while logged out, a WHEN_LOGGED_IN station is dropped, while LOCKED or any
        // other value falls to else and is kept.
        when (it.loginStationVisibility) {
            Startup.LoginFeatureVisibility.WHEN_LOGGED_IN -> loggedIn
            Startup.LoginFeatureVisibility.WHEN_LOGGED_OUT -> !loggedIn
            else -> true
        }
    }

    /**
     * Makes the station with the given id current (kept in the start's preferences, which the next
     * start reads it from) and plays it; an unknown id does nothing.
     */
    fun selectStation(stationId: String) {
        val station = getStationById(stationId) ?: return
        // The id is stored only when the bootstrap state and its preferences exist; without them
        // the station still plays, but the choice is not remembered.
        AppBootstrap.state?.preferences?.let { StartupFeedRepo.setCurrentStationId(stationId, it) }
        station.play()
    }

    fun clearCurrentStation() = StartupFeedRepo.clearCurrentStation()

    fun canUserSelectDefaultStation(): Boolean = StartupFeedRepo.userCanSelectDefaultStation()

    fun getUserSelectDefaultStationDefinition(): Startup.UserSelectDefaultStationDefinition? =
        StartupFeedRepo.userSelectDefaultStationDefinition

    /** True while the app starts on the feed's first (primary) station. */
    fun launchesOnPrimaryStation(): Boolean =
        StartupFeedRepo.currentStationIdOrDefault == StartupFeedRepo.defaultStationId

    fun getStationAnalyticsId(): String? = currentStation?.analyticsId

    // features

    fun getCurrentFeatures(): List<Startup.Station.Feature> = StartupFeedRepo.currentStationFeatures

    /**
     * Flattens every station's features in feed order; a station whose feature list is null adds
     * nothing.
     */
    fun getAllFeatures(): List<Startup.Station.Feature> = getStations().flatMap { it.features ?: emptyList() }

    fun getFeaturesForStation(stationId: String): List<Startup.Station.Feature> =
        getStationById(stationId)?.features ?: emptyList()

    fun getFeaturesByType(type: Startup.FeatureType): List<Startup.Station.Feature> =
        getCurrentFeatures().filter { it.type == type }

    fun getFeaturesOfType(type: Startup.FeatureType): List<Startup.Station.Feature> = getFeaturesByType(type)

    fun getFeaturesByTypeForStation(stationId: String, type: Startup.FeatureType): List<Startup.Station.Feature> =
        getFeaturesForStation(stationId).filter { it.type == type }

    fun getFeatureById(featureId: String): Startup.Station.Feature? = StartupFeedRepo.getFeatureById(featureId)

    fun getFeatureForStation(stationId: String, featureId: String): Startup.Station.Feature? =
        StartupFeedRepo.getFeatureById(stationId, featureId)

    /** The current station's HOME or HOME2 feature, which holds the hero slides and hero adverts. */
    @get:JvmName("heroFeatureValue") val heroFeature: Startup.Station.Feature?
        get() = getCurrentFeatures().lastOrNull {
            // When a station has both kinds, lastOrNull picks whichever comes later in its feature
            // list.
            it.type == Startup.FeatureType.HOME || it.type == Startup.FeatureType.HOME2
        }

    fun getHeroFeature(): Startup.Station.Feature? = heroFeature

    val heroSlides: List<Startup.Station.Feature.HeroSlide>
        get() = StartupFeedRepo.currentStationHomeHeroSlides

    /** The image url of the first hero slide of the given type. */
    fun getHeroImage(type: Startup.HeroType): String? = heroSlides.firstOrNull { it.type == type }?.url

    /** The bundled default image of the current station for the hero type; null when there is none. */
    fun getHeroImageRes(type: Startup.HeroType): Int? =
        currentStation?.stationId?.let { HeroIdBuilder(it, type).resourceId }

    /** The station description shown on the hero while nothing with its own text plays. */
    fun getHeroDescription(state: MetaDataState?): String? = currentStation?.getDescription()

    fun getFeatureLinks(featureId: String): List<Startup.Station.Link> =
        getFeatureById(featureId)?.links ?: emptyList()

    /** The default image url of the current station's first feature of the given type. */
    fun getDefaultImageUrl(type: Startup.FeatureType): String? = getFeaturesByType(type).firstOrNull()?.defaultImageUrl

    /** The bundled default image of the current station's first feature of the type, if any. */
    fun getDefaultImageId(type: Startup.FeatureType): Int? {
        // Both the current station and a feature of the type are needed to build the key; if
        // either is missing, the result is null before any resource lookup.
        val stationId = currentStation?.stationId ?: return null
        val featureId = getFeaturesByType(type).firstOrNull()?.id ?: return null
        return StationDefaultImageKey(stationId, featureId).resourceId
    }

    /** The bundled icon of the current station's first feature of the type, if any. */
    fun getStationFeatureIconRes(type: Startup.FeatureType): Int? =
        getFeaturesByType(type).firstOrNull()?.id?.let { FeatureIconKey(it).resourceId }

    fun isDownloadsEnabled(): Boolean = getFeaturesByType(Startup.FeatureType.DOWNLOADS).isNotEmpty()

    /** Downloads are locked while logged out when the downloads feature says so. */
    fun isDownloadsLockedForUser(): Boolean =
        getFeaturesByType(Startup.FeatureType.DOWNLOADS).firstOrNull()?.loginVisibility ==
            Startup.LoginFeatureVisibility.LOCKED && !LoginManager.isLoggedIn()

    // adverts

    fun getAdverts(type: Startup.AdvertType): List<Startup.Advert> = StartupFeedRepo.getCurrentStationAdvertByType(type)

    // styles and layout

    @get:JvmName("styleValue") val style: Styles.Style
        get() = getStyle()

    /**
     * Falls back to the LIGHT style when there is no current station or it names no style.
     */
    fun getStyle(): Styles.Style = StylesFeedRepo.getStyle(currentStation?.style ?: Startup.StyleType.LIGHT)

    /**
     * THEME_ONE is used when there is no station or it sets no layout; menuLayout below falls back
     * the same way.
     */
    @get:JvmName("layoutTypeValue") val layoutType: Startup.LayoutType
        get() = currentStation?.layout ?: Startup.LayoutType.THEME_ONE

    fun getLayoutType(): Startup.LayoutType = layoutType

    val menuLayout: Startup.LayoutType
        get() = currentStation?.menuLayout ?: Startup.LayoutType.THEME_ONE

    fun shouldMaskMenuIcons(): Boolean = currentStation?.maskMenuIcons == true

    @get:JvmName("primaryColorValue") val primaryColor: String?
        get() = currentStation?.primaryColor

    fun getPrimaryColor(): String? = primaryColor

    /**
     * With no station or no colour string, the hero icons default to white.
     */
    val heroIconsColor: Int
        get() = currentStation?.heroIconsColor?.colorInt() ?: android.graphics.Color.WHITE

    /**
     * Empty rather than null when unset, so callers must read an empty value as no colour.
     */
    val playerBgColour: String
        get() = currentStation?.playerBgColour ?: ""

    fun getHeaderLogoUrl(): String? = currentStation?.headerLogoUrl

    /** The current station's logo in the station switcher: its url, and its bundled image. */
    val switcherLogo: String? get() = StartupFeedRepo.currentStationSwitcherLogo
    val switcherLogoRes: Int? get() = StartupFeedRepo.currentStationSwitcherLogoRes

    fun getMenuSettingsIconUrl(): String? = StartupFeedRepo.menuSettingsIconUrl

    fun getMenuAlarmEnabledIconUrl(): String? = StartupFeedRepo.menuAlarmEnabledIconUrl

    fun getMenuAlarmDisabledIconUrl(): String? = StartupFeedRepo.menuAlarmDisabledIconUrl

    // contact and social

    @get:JvmName("telephoneValue") val telephone: String? get() = currentStation?.telephone
    @get:JvmName("smsNumberValue") val smsNumber: String? get() = currentStation?.smsNumber
    @get:JvmName("smsPrefixValue") val smsPrefix: String? get() = currentStation?.smsPrefix
    /**
     * Reads the same field as smsPrefix, so a text message begins with the station's SMS prefix.
     */
    val textMessageBody: String? get() = currentStation?.smsPrefix
    @get:JvmName("emailValue") val email: String? get() = currentStation?.email
    @get:JvmName("whatsAppValue") val whatsApp: String? get() = currentStation?.whatsApp
    val whatsAppNumber: String? get() = currentStation?.whatsApp
    @get:JvmName("twitterHandleValue") val twitterHandle: String? get() = currentStation?.twitterHandle
    @get:JvmName("playStoreUrlValue") val playStoreUrl: String? get() = currentStation?.playStoreUrl

    /** Email addresses that recorded messages are sent to; empty when the station takes none. */
    @get:JvmName("recordAudioUrlsValue") val recordAudioUrls: Array<String>
        get() = currentStation?.recordAudioEmails?.toTypedArray() ?: emptyArray()

    /**
     * Holds at most one address, the station email; it is empty when the station has none.
     */
    val contactEmailAddresses: Array<String>
        get() = listOfNotNull(email).toTypedArray()

    fun getTelephone(): String? = telephone
    fun getSmsNumber(): String? = smsNumber
    fun getSmsPrefix(): String? = smsPrefix
    fun getEmail(): String? = email
    fun getWhatsApp(): String? = whatsApp
    fun getTwitterHandle(): String? = twitterHandle
    fun getPlayStoreUrl(): String? = playStoreUrl
    fun getRecordAudioUrls(): Array<String> = recordAudioUrls
    fun getFacebookPageUserName(): String? = currentStation?.facebookPageUserName
    fun getInstagramId(): String? = currentStation?.instagramId
    fun getTiktokId(): String? = currentStation?.tiktokId
    fun getWhatsAppId(): String? = currentStation?.whatsApp
    fun getYoutubeId(): String? = currentStation?.youtubeId

    // app config

    fun getLanguageCode(): String = StartupFeedRepo.languageCode

    @get:JvmName("privacyUrlValue") val privacyUrl: String? get() = StartupFeedRepo.privacyUrl
    val termsUrl: String? get() = StartupFeedRepo.termsUrl

    fun getPrivacyUrl(): String? = privacyUrl
    fun hasPrivacyUrl(): Boolean = StartupFeedRepo.hasPrivacyUrl()
    fun hasTermsUrl(): Boolean = StartupFeedRepo.hasTermsUrl()

    @get:JvmName("appPackageNameValue") val appPackageName: String get() = StartupFeedRepo.appPackageName

    fun getAppPackageName(): String = appPackageName

    fun getIosBundleId(): String? = StartupFeedRepo.iOSBundleId

    fun getDynamicLink(): Startup.DynamicLink? = StartupFeedRepo.dynamicLink

    fun getCMP(): Startup.CMP? = StartupFeedRepo.CMP

    fun getPushNotificationConfig(): Startup.PushNotification? = StartupFeedRepo.pushNotificationConfig

    fun getPushSettings(): Startup.PushNotification? = getPushNotificationConfig()

    fun getAreaConfig(): Startup.AreaConfig? = StartupFeedRepo.areaConfig

    fun hasLogin(): Boolean = StartupFeedRepo.hasLogin()

    fun isLoginRequired(): Boolean = StartupFeedRepo.isLoginRequired()

    fun hasSsoLogin(): Boolean = StartupFeedRepo.hasNineGroupSSOLogin()

    /**
     * True when the login config has a profile url at all; it does not check that a user is logged
     * in.
     */
    fun hasProserProfile(): Boolean = StartupFeedRepo.loginConfig?.profileUrl != null

    /** The user's profile page: the login config's profile url with the user id filled in. */
    fun createProfileLink(): String? = StartupFeedRepo.loginConfig?.profileUrl?.replacePlatformTokens()

    /** A user agent naming the app and its version, as sent with shared links. */
    fun buildHeaderString(): String =
        "${appPackageName}/${context?.let { app.buildinfo.PackageVersions.getVersionName(it) } ?: ""} (Android)"

    fun isHqStreamEnabled(): Boolean = StartupFeedRepo.isHqStreamSettingsEnabled()

    // user settings

    fun shouldAutoPlayOnStartup(): Boolean =
        settings?.getBoolean(KEY_AUTO_PLAY, StartupFeedRepo.shouldAutoPlayOnStartupByDefault())
            ?: StartupFeedRepo.shouldAutoPlayOnStartupByDefault()

    fun setAutoPlayOnStartup(enabled: Boolean) {
        settings?.edit()?.putBoolean(KEY_AUTO_PLAY, enabled)?.apply()
    }

    /**
     * Off unless the user has turned it on; with no context it is always off.
     */
    fun useHqStreamOnMobile(): Boolean = settings?.getBoolean(KEY_HQ_ON_MOBILE, false) ?: false

    fun setUseHqStreamOnMobile(enabled: Boolean) {
        settings?.edit()?.putBoolean(KEY_HQ_ON_MOBILE, enabled)?.apply()
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        settings?.edit()?.putBoolean(KEY_NOTIFICATIONS, enabled)?.apply()
    }

    /** Consent is needed while the config asks for it and the user has not yet agreed. */
    fun needsPrivacyConsent(): Boolean =
        StartupFeedRepo.isPrivacyConsentRequired() && settings?.getBoolean(KEY_PRIVACY_AGREED, false) != true

    /**
     * apply writes to disk later, but the in-memory preferences change at once, so
     * needsPrivacyConsent returns false straight away.
     */
    fun agreePrivacyPolicy() {
        settings?.edit()?.putBoolean(KEY_PRIVACY_AGREED, true)?.apply()
    }

    // areas

    private val areaLiveData = ObservableField<Startup.Area>()

    @get:JvmName("currentAreaValue") val currentArea: Startup.Area?
        get() = getCurrentArea()

    fun getAreas(): List<Startup.Area> = StartupFeedRepo.areas

    fun hasAreas(): Boolean = getAreas().isNotEmpty()

    /**
     * True whenever an id is saved, even one no longer in the area list; getCurrentArea then still
     * returns null.
     */
    fun hasSavedArea(): Boolean = settings?.getString(KEY_AREA_ID, null) != null

    /** The chosen area; before one is chosen, the saved one, if it is still in the feed. */
    fun getCurrentArea(): Startup.Area? = areaLiveData.get() ?: settings?.getString(KEY_AREA_ID, null)?.let { id ->
        getAreas().firstOrNull { it.id == id }
    }

    fun getAreaLiveData(): ObservableField<Startup.Area> = areaLiveData

    /** Saves the area and reloads the current station's content feeds for it. */
    fun setCurrentArea(area: Startup.Area) {
        // Set before saving and reloading, so observers of the field see the new area before any
        // feed reports back.
        areaLiveData.set(area)
        settings?.edit()?.putString(KEY_AREA_ID, area.id)?.apply()
        // With no current station the area is still saved, but no feed reloads.
        currentStation?.stationId?.let { stationId ->
            val feeds = ArrayList<BaseFeedHandler<*>>().apply {
                val startupFeeds = getStartupFeeds(stationId)
                addAll(startupFeeds.first)
                // Startup and deferred feeds reload together in one list, with the startup ones
                // first.
                addAll(startupFeeds.second)
            }
            // A fresh scope is made on each call; the loader runs on the main thread and is handed
            // this coroutine's scope.
            CoroutineScope(Dispatchers.Main).launch { AreaChangeFeedLoader(feeds).load(this) }
        }
    }

    // content feeds

    private var features: List<Startup.Station.Feature> = emptyList()

    fun initFeatures(features: List<Startup.Station.Feature>) {
        this.features = features
        // The detail follows the station's track and show on air (its tracks repo is made anew for each station).
        TracksFeedRepo.startObservingCurrentNowPlaying(nowPlayingObserver)
        // Both observers feed publishDetail, and the selection listener refreshes it when the
        // player switches service.
        ScheduleFeedRepo.startObservingCurrentEpisode(episodeObserver)
        PlayerManager.addSelectionListener(serviceChangeListener)
    }

    /**
     * The station's content feeds: first those loaded at startup, then those loaded later
     * (deferred).
     */
    fun getStartupFeeds(stationId: String): Pair<List<BaseFeedHandler<*>>, List<BaseFeedHandler<*>>> {
        val startup = ArrayList<BaseFeedHandler<*>>()
        val deferred = ArrayList<BaseFeedHandler<*>>()
        // The order within each list is fixed. Startup feeds go OD, news, social, YouTube;
        // deferred feeds go OD, then YouTube. A repo that returns null for the station adds
        // nothing.
        ODFeedRepo.getStartupFeedsForStation(stationId)?.let { startup.addAll(it) }
        ODFeedRepo.getStartupDeferredFeedsForStation(stationId)?.let { deferred.addAll(it) }
        NewsFeedRepo.getFeedsForStation(stationId)?.let { startup.addAll(it) }
        SocialFeedRepo.getFeedsForStation(stationId)?.let { startup.addAll(it) }
        YouTubeFeedRepo.getStartupFeedsForStation(stationId)?.let { startup.addAll(it) }
        YouTubeFeedRepo.getStartupDeferredFeedsForStation(stationId)?.let { deferred.addAll(it) }
        return startup to deferred
    }

    /** Drops the content features and feed state held for the station. */
    fun clearContent() {
        features = emptyList()
        // Dropped with the station's content, so a later search or open does not carry over the
        // previous station's item id.
        lastQuery = null
        // The station's tracks feed stops (its repo is made anew for the next station), so its track is no longer shown.
        TracksFeedRepo.clearDown()
        // So is its schedule: a next station without one neither shows this show on air nor waits on its spent feed.
        ScheduleFeedRepo.cleanUp()
    }

    fun clearDown() {
        // Does everything clearContent does, then empties each content repo as well.
        clearContent()
        ODFeedRepo.clearDown()
        NewsFeedRepo.clearDown()
        SocialFeedRepo.clearDown()
        YouTubeFeedRepo.clearDown()
        TracksFeedRepo.clearDown()
    }

    /**
     * Resolves the three ids in turn and stops at the first unknown one, so callers get a single
     * null for a missing level.
     */
    private fun feedOf(stationId: String, featureId: String, feedId: String): Triple<Startup.Station, Startup.Station.Feature, Startup.Station.Feed>? {
        val station = getStationById(stationId) ?: return null
        val feature = station.getFeatureById(featureId) ?: return null
        val feed = feature.getFeedById(feedId) ?: return null
        return Triple(station, feature, feed)
    }

    /** Loads one OD feed; the callback gets its items, or null when the feed is unknown or fails. */
    fun fetchOdFeed(stationId: String, featureId: String, feedId: String, callback: (List<ODItem>?) -> Unit) {
        // return callback(null) runs the callback synchronously on the caller's thread and then
        // returns; on success the callback is handed to the launched coroutine instead.
        val (station, feature, feed) = feedOf(stationId, featureId, feedId) ?: return callback(null)
        val odFeed = ODFeedRepo.createFeed(station, feature, feed) ?: return callback(null)
        CoroutineScope(Dispatchers.Main).launch(
            block = StartODSearchCoroutine(odFeed, feed, station.name ?: "", feature.title ?: "", callback)
        )
    }

    /** Loads every OD feed of a feature; the callback gets the feature's items once all have reported. */
    fun fetchOdFeeds(stationId: String, featureId: String, callback: (List<ODItem>) -> Unit) {
        // Unlike the single-feed fetch, an unknown station or feature reports an empty list rather
        // than null.
        val station = getStationById(stationId) ?: return callback(emptyList())
        val feature = station.getFeatureById(featureId) ?: return callback(emptyList())
        val feeds = ArrayList<BaseFeedHandler<*>>()
        // Feeds the repo cannot create are skipped, so one bad feed does not stop the rest of the
        // feature.
        feature.feeds?.forEach { feed -> ODFeedRepo.createFeed(station, feature, feed)?.let { feeds.add(it) } }
        CoroutineScope(Dispatchers.Main).launch { OdFeedsLoader(feeds, callback, featureId).load(this) }
    }

    fun fetchNewsFeed(stationId: String, featureId: String, feedId: String, callback: (List<NewsItem>) -> Unit) {
        // News fetches also report an empty list, not null, for unknown ids or a feed that cannot
        // be made.
        val (station, feature, feed) = feedOf(stationId, featureId, feedId) ?: return callback(emptyList())
        val newsFeed = NewsFeedRepo.createFeed(station, feature, feed) ?: return callback(emptyList())
        CoroutineScope(Dispatchers.Main).launch { NewsFeedLoader(newsFeed, callback).load(this) }
    }

    fun fetchSocialFeed(stationId: String, featureId: String, callback: (List<SocialItem>?) -> Unit) {
        val station = getStationById(stationId) ?: return callback(null)
        val feature = station.getFeatureById(featureId) ?: return callback(null)
        // Social feeds are made per feature, so no feed id is needed.
        val socialFeed = SocialFeedRepo.createFeed(station, feature) ?: return callback(null)
        CoroutineScope(Dispatchers.Main).launch(block = StartSocialFeedCoroutine(socialFeed, callback))
    }

    fun fetchYouTubeFeed(stationId: String, featureId: String, feedId: String, callback: (List<YouTubeItem>?) -> Unit) {
        val (station, feature, feed) = feedOf(stationId, featureId, feedId) ?: return callback(null)
        val youTubeFeed = YouTubeFeedRepo.createFeed(station, feature, feed) ?: return callback(null)
        CoroutineScope(Dispatchers.Main).launch(block = StartYouTubeFeedCoroutine(youTubeFeed, callback))
    }

    /** Runs a feature's search url (its #QUERY# token filled in) as a news feed; returns that feed. */
    fun searchNewsFeed(stationId: String, featureId: String, query: String, callback: (List<NewsItem>?) -> Unit): Startup.Station.Feed? =
        NewsFeedRepo.startNewsSearch(stationId, featureId, query, callback)

    /**
     * Runs a feature's search url (its #QUERY# token filled in) as an OD feed and returns that
     * feed; without a station, feature or search url the callback gets null at once.
     */
    fun searchOdFeed(stationId: String, featureId: String, query: String, callback: (List<ODItem>?) -> Unit): Startup.Station.Feed {
        val station = getStationById(stationId)
        val feature = station?.getFeatureById(featureId)
        val feed = Startup.Station.Feed().apply {
            // The millisecond timestamp keeps apart the ids of searches made at different moments.
            id = "search_${System.currentTimeMillis()}"
            title = query
            // The query is URL-encoded as UTF-8 first, so rock & roll goes into the url as
            // rock+%26+roll; with no searchUrl the url stays null.
            url = feature?.searchUrl?.replace("#QUERY#", URLEncoder.encode(query, "UTF-8"))
        }
        val odFeed = if (station != null && feature != null) ODFeedRepo.createFeed(station, feature, feed) else null
        if (odFeed == null) {
            callback(null)
        } else {
            CoroutineScope(Dispatchers.Main).launch(
                block = StartODSearchCoroutine(odFeed, feed, station?.name ?: "", feature?.title ?: "", callback)
            )
        }
        // The feed is returned even when the callback has already been given null, so callers
        // always receive an object.
        return feed
    }

    // search over loaded items: each match is paired with its score, best first

    private fun score(query: String, vararg texts: String?): Int {
        // Trimmed, so a query of only spaces scores 0 and matches nothing.
        val q = query.trim()
        if (q.isEmpty()) return 0
        // Counts how many of the texts contain the query, ignoring case. Example: query rock
        // against the title Rock Hits and a null description scores 1, and 2 if the description
        // mentions rock too.
        return texts.count { it?.contains(q, ignoreCase = true) == true }
    }

    /**
     * Items scoring 0 are dropped before sorting, so an empty query returns an empty list; the
     * given comparator alone decides the order of the rest.
     */
    private fun <T> ranked(items: List<T>, comparator: (Pair<Int, T>, Pair<Int, T>) -> Int, scoreOf: (T) -> Int) =
        ArrayList(items.map { scoreOf(it) to it }.filter { it.first > 0 }.sortedWith(Comparator(comparator)))

    fun searchOdItems(query: String): ArrayList<Pair<Int, ODItem>> =
        ranked(ODFeedRepo.getODItems(), OdItemDescComparator) { score(query, it.theTitle, it.theDescription) }

    internal fun searchOdFeeds(query: String, stationId: String?): List<Pair<Int, ODFeed>> =
        ranked(stationId?.let { ODFeedRepo.getFeedsForStation(it) } ?: emptyList(), OdFeedDescComparator) {
            score(query, it.feed.title)
        }

    fun searchStations(query: String): ArrayList<Pair<Int, Startup.Station>> =
        ranked(getStations(), StationDescComparator) { score(query, it.name, it.getDescription()) }

    fun searchTracks(query: String): List<Pair<Int, NowPlaying>> =
        ranked(TracksFeedRepo.getRecentlyPlayedList(), NowPlayingDescComparator) { score(query, it.title, it.artist) }

    fun searchNewsItems(query: String): List<Pair<Int, NewsItem>> =
        ranked(NewsFeedRepo.getNewsItems(), NewsItemDescComparator) { score(query, it.theTitle, it.theDescription) }

    fun searchYouTubeItems(query: String): List<Pair<Int, YouTubeItem>> =
        ranked(YouTubeFeedRepo.getYouTubeItems(), YouTubeItemDescComparator) { score(query, it.item.title, it.item.description) }

    fun searchAll(query: String): Pair<List<Pair<Int, ODItem>>, List<Pair<Int, Startup.Station>>> =
        searchOdItems(query) to searchStations(query)

    // media requests

    fun createMediaRequest(mediaUrl: String?, mimeType: String?, persistPlaybackPosition: Boolean): MediaRequest? =
        if (mediaUrl == null) null else Service2.Source.UrlStream(mediaUrl, mimeType, persistPlaybackPosition)

    fun createStream(mediaUrl: String?, mimeType: String?, persistPlaybackPosition: Boolean): MediaRequest? =
        createMediaRequest(mediaUrl, mimeType, persistPlaybackPosition)

    /** The app's advert sources (the Application's errorReporter); without them media plays with no adverts. */
    var adSourceApi: AdSourceApi? = null

    /** An on-demand request that plays the advert first when one is given. */
    fun createMediaAd(
        mediaUrl: String?,
        mimeType: String?,
        showSkipButtonDefault: Boolean,
        advert: Startup.Advert?
    ): MediaRequest? = adSourceApi?.createOnDemandBearer(mediaUrl, mimeType, true, advert)
        ?: createMediaRequest(mediaUrl, mimeType, true)

    // now playing detail

    var currentNowPlaying: NowPlaying? = null
        private set
    /**
     * Like currentNowPlaying, written only by publishDetail, so the two always hold the pair last
     * published.
     */
    var currentEpisode: Episode? = null
        private set

    /**
     * Starts with an empty detail, so an observer added before any track or episode arrives still
     * gets a value at once.
     */
    private val detail = MutableLiveData<NotificationDetail>(NotificationDetail())

    /**
     * Never null to callers: an empty detail stands in if the live data holds no value.
     */
    val currentDetail: NotificationDetail
        get() = detail.value ?: NotificationDetail()

    /**
     * Each observer replaces only its own half and reuses the other from the last publish, so a
     * new track keeps the show on air, and a new show keeps the track.
     */
    private val nowPlayingObserver = Observer<NowPlaying?> { publishDetail(it, currentEpisode) }
    private val episodeObserver = Observer<Episode?> { publishDetail(currentNowPlaying, it) }
    private val serviceChangeListener = object : SelectionListener {
        // Posted, so it comes after the other listeners (the play bar's shows the service's own title until then).
        override fun onServiceSelected(service: MediaService) { Handler(Looper.getMainLooper()).post { ServiceChangeRefresher().refresh() } }
        override fun onSourceSelected(source: PlaybackSource) = Unit
    }

    /**
     * observeForever is not tied to a lifecycle, so every observer added here stays until
     * unobserveDetail removes it.
     */
    fun observeDetail(observer: Observer<in NotificationDetail>) = detail.observeForever(observer)

    fun unobserveDetail(observer: Observer<in NotificationDetail>) = detail.removeObserver(observer)

    /** Publishes the detail for the track and show on air; with neither, the station's own. */
    fun publishDetail(nowPlaying: NowPlaying?, episode: Episode?) {
        // Stored first, so the next observer call pairs its own new value with this one.
        currentNowPlaying = nowPlaying
        currentEpisode = episode
        val station = currentStation
        NotificationDetail().apply {
            // Each field picks its source on its own. Example: a track with a title but no artist
            // shows the track title above the episode's description.
            messageTitle = nowPlaying?.title ?: episode?.theTitle ?: station?.name
            messageText = nowPlaying?.artist ?: episode?.theDescription ?: station?.getDescription()
            largeImageUrl = nowPlaying?.imageUrl ?: episode?.theImageUrl ?: station?.lockScreenLogoUrl
            // Whatever image is chosen, the error image is always the station's lock screen logo.
            largeImageErrorUrl = station?.lockScreenLogoUrl
        }.let {
            // Set at once on the main thread (the feeds' observers, a service change); posted from others.
            if (Looper.myLooper() == Looper.getMainLooper()) detail.value = it else detail.postValue(it)
            // The player's notification and lock screen show it while the player holds the station.
            if (station != null && PlayerManager.currentService == station) PlayerManager.notificationDetail = it
        }
    }

    /**
     * Republishes the last track and episode, so the station's fields are read again, for instance
     * after the current station changes.
     */
    fun updateCurrentDetail() = publishDetail(currentNowPlaying, currentEpisode)

    init {
        // Runs once, the first time the object is touched, since Kotlin initialises an object on
        // first access.
        LogUtils.logVerbose(this, "StationManager created")
    }
}
