/*
 * Models the startup config that Gson builds from the startup feed, and offers lookups over it.
 * Startup's helpers find a Station by id with a linear scan and read its features and adverts from
 * there. They return null, or an empty list, when the station or its list is missing. Each Station
 * is also a playable Service2: after parsing, gsonPostProcess copies its id, name, description and
 * image into the service's own fields. The first getSources call then adds one live source built
 * from the HQ and LQ streams, through StationManager's advert source API when one is set. The
 * remaining nested classes and enums are plain holders for the feed's JSON objects.
 */
package com.renvolia.templateapp.core.startup

import app.core.internal.StationManager
import app.player2.Service2
import com.renvolia.framework.gson.PostProcessable
import playback3.PlaybackSource
import playback3.SourceType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The startup config: stations with their features and feeds, adverts, consent, login, analytics
 * and app wide settings. Parsed by Gson from the startup feed (see StartupFeed).
 */
class Startup {

    /**
     * Null when the feed has no stations; every lookup below then returns null or an empty list.
     */
    var stations: List<Station>? = null
    var cmp: CMP? = null
    var userSelectDefaultStation: UserSelectDefaultStationDefinition? = null
    var analytics: List<Analytics>? = null
    var dynamicLink: DynamicLink? = null
    var privacyUrl: String? = null
    var termsUrl: String? = null
    var iosBundleId: String? = null
    var androidPackageId: String? = null
    var areas: List<Area>? = null
    var areaConfig: AreaConfig? = null
    var login: Login? = null
    var obleNoSDK: ObleNoSdk? = null
    var menuSettingsIconUrl: String? = null
    var menuAlarmEnabledIconUrl: String? = null
    var menuAlarmDisabledIconUrl: String? = null
    var nineGroupLoginSSO: NineGroupSSOLogin? = null
    var rating: Rating? = null
    var pushNotification: PushNotification? = null
    var languageCode: String? = null
    /**
     * These flags are Boolean? so that an absent key can be told apart from false; the is-helpers
     * below read null as false.
     */
    var autoplayEnabledByDefault: Boolean? = null
    var hqStreamSettings: Boolean? = null
    var live: Boolean? = null
    var chromecastEnabled: Boolean? = null
    var chromecastAppId: String? = null
    var privacyConsentRequired: Boolean? = null

    /**
     * True only for an explicit true; a null or false value both give false.
     */
    fun isChromecastEnabled(): Boolean = chromecastEnabled == true

    /**
     * Checks only that the SSO object is present; its baseUrl, clientId and callbackUri may still
     * be null.
     */
    fun hasNineGroupSSOLogin(): Boolean = nineGroupLoginSSO != null

    fun isPrivacyConsentRequired(): Boolean = privacyConsentRequired == true

    /**
     * Scans the list in order and returns the first station whose id equals stationId, so with
     * duplicate ids the earlier station wins; returns null when stations is null or nothing
     * matches.
     */
    fun getStationById(stationId: String): Station? = stations?.firstOrNull { it.stationId == stationId }

    /**
     * Null both for an unknown station and for a station without features, unlike
     * Station.getFeatureByType, which gives an empty list.
     */
    fun getFeaturesForStation(stationId: String): List<Station.Feature>? = getStationById(stationId)?.features

    fun getAdverts(stationId: String): List<Advert>? = getStationById(stationId)?.adverts

    /**
     * Never null: an unknown station or a missing advert list gives an empty list, and adverts
     * whose type is null never match.
     */
    fun getAdvertByType(type: AdvertType, stationId: String): List<Advert> =
        getAdverts(stationId)?.filter { it.type == type } ?: emptyList()

    /**
     * Gson builds each station through its no-argument constructor, so the Kotlin defaults below
     * hold when the JSON omits a key; as a Service2, its identity comes from gsonPostProcess and
     * its playback from getSources.
     */
    class Station : Service2(), Serializable, PostProcessable {
        var stationId: String? = null
        var name: String? = null
        /** The station's description and image: the service's own (its getDescription, getImageUrl). */
        @SerializedName("description") override var theDescription: String? = null
        @SerializedName("imageUrl") override var theImageUrl: String? = null
        var switcherSelectedLogoUrl: String? = null
        var lockScreenLogoUrl: String? = null
        var twitterHandle: String? = null
        var loginStationVisibility: LoginFeatureVisibility? = null
        var hqStream: String? = null
        var hqMimeValue: String? = null
        var hqHeaders: HTTPRequestHeaders? = null
        var hqTritonSDKConfig: AudioStream.TritonSDKConfig? = null
        var lqStream: String? = null
        var lqMimeValue: String? = null
        var lqHeaders: HTTPRequestHeaders? = null
        var lqTritonSDKConfig: AudioStream.TritonSDKConfig? = null
        // Given in seconds: getSources multiplies it by 1000 and passes it as
        // playoutFeedDelayMillis to both the HQ and the LQ stream, so 5 becomes 5000 ms; it is 0
        // when absent.
        var playoutFeedDelayLQ: Long = 0
        var analyticsId: String? = null
        var analyticsCustomValues: Map<String, String>? = null
        // A style or layout name outside the enum's constants leaves the field null, because these
        // enums have no SerializedName alternates.
        var style: StyleType? = null
        var layout: LayoutType? = null
        var menuLayout: LayoutType? = null
        var maskMenuIcons: Boolean = false
        var primaryColor: String? = null
        var heroIconsColor: String? = null
        var playerBgColour: String? = null
        var headerLogoUrl: String? = null
        var telephone: String? = null
        var smsNumber: String? = null
        var smsPrefix: String? = null
        var email: String? = null
        var whatsApp: String? = null
        var playStoreUrl: String? = null
        var recordAudioEmails: List<String>? = null
        var facebookPageUserName: String? = null
        var instagramId: String? = null
        var tiktokId: String? = null
        var youtubeId: String? = null
        var features: List<Feature>? = null
        var adverts: List<Advert>? = null
        var frequencies: List<Frequency>? = null

        // Never null: a station without an id reports "", so two such stations report the same id.
        override fun getId(): String = stationId ?: ""

        // Never null; a missing name gives "".
        override fun getTitle(): String = name ?: ""

        /**
         * A copy of the service (the watch's) carries the service's own fields, so the station's
         * id, name, description and image go there once the feed is read.
         */
        override fun gsonPostProcess() {
            theId = stationId
            theTitle = name
            // super is needed because Station overrides theDescription with its own field; without
            // it, this line would assign the property to itself and the Service2 copy would stay
            // unset.
            super.theDescription = theDescription
            super.theImageUrl = theImageUrl
        }

        // Marked transient, so Gson and Java serialization both skip it; a station restored either
        // way starts at false, and its next getSources call adds a live source.
        @Transient private var liveSourceAdded = false

        /**
         * The station's live source, made on first use from its HQ and LQ streams; the app's advert
         * sources, when set, make them (with the station's audio preroll in front).
         */
        override fun getSources(): HashMap<SourceType, MutableList<PlaybackSource>> = super.getSources().also {
            // Only the first call adds the live source; later calls just return what super gives,
            // so this method never adds it twice.
            if (!liveSourceAdded) {
                liveSourceAdded = true
                // Only the first AUDIO_PREROLL advert is passed to the bearers; the value is null
                // when the station has none.
                val preroll = adverts?.firstOrNull { it.type == AdvertType.AUDIO_PREROLL }
                // When adSourceApi is null, each side falls back to a plain StationStream; when it
                // is set but one create call returns null, only that side falls back.
                val ads = StationManager.adSourceApi
                // Example: with no ad API, hqStream set, hqMimeValue null and playoutFeedDelayLQ
                // 3, the HQ side is a StationStream with mime "audio/mpeg" and a 3000 ms delay,
                // and a null lqStream leaves the LQ side null. The source is added, and the flag
                // set, even if both sides are null.
                addSource(Service2.Source(
                    ads?.createHqBearer(this, preroll) ?: hqStream?.let { StationStream(it, hqMimeValue ?: "audio/mpeg", playoutFeedDelayLQ * 1000) },
                    ads?.createLqBearer(this, preroll) ?: lqStream?.let { StationStream(it, lqMimeValue ?: "audio/mpeg", playoutFeedDelayLQ * 1000) }))
            }
        }

        // Returns the first feature with that id, or null when none matches or features is null.
        fun getFeatureById(id: String): Feature? = features?.firstOrNull { it.id == id }

        // Returns every feature of that type in feed order; the result is never null.
        fun getFeatureByType(type: FeatureType): List<Feature> = features?.filter { it.type == type } ?: emptyList()

        fun getHQStream(): String? = hqStream

        fun getHQTritonSDKConfig(): AudioStream.TritonSDKConfig? = hqTritonSDKConfig

        /** A value the station gives its analytics under the key; null when it has none. */
        fun getStationAnalyticsCustomValue(key: String): String? = analyticsCustomValues?.get(key)

        /**
         * A request for one of the station's live streams, a URL stream (a live stream has no
         * position to come back to); the playout delay says how far the audio runs behind the now
         * playing metadata.
         */
        class StationStream(
            mediaUrl: String,
            mimeType: String,
            val playoutFeedDelayMillis: Long = 0
        ) : Service2.Source.UrlStream(mediaUrl, mimeType), Serializable

        // A menu or home-page entry of a station. Gson fills it through the default constructor,
        // so the Kotlin defaults below apply whenever the JSON leaves out a key.
        class Feature : Serializable {
            var id: String? = null
            var type: FeatureType? = null
            var title: String? = null
            var description: String? = null
            var layout: LayoutType? = null
            var url: String? = null
            var searchUrl: String? = null
            var defaultImageUrl: String? = null
            var menuImageUrl: String? = null
            var firebaseTopicId: String? = null
            var feeds: List<Feed>? = null
            var links: List<Link>? = null
            var apps: ArrayList<App>? = null
            var frequencies: List<Frequency>? = null
            var heroSlides: List<HeroSlide>? = null
            var adverts: List<Advert>? = null
            var rows: Int? = null
            /**
             * Set to Int.MAX_VALUE, the largest Int, when the feed does not give it.
             */
            var numFeedsToLoadAtStartup: Int = Int.MAX_VALUE
            /**
             * True unless the feed says false; the Boolean flags after it default to false.
             */
            var showOnMenu: Boolean = true
            var showOnHomePage: Boolean = false
            var swipeableOnHomePage: Boolean = false
            var excludeNowPlayingOnHomeScreen: Boolean = false
            var openLinksInExternalBrowser: Boolean = false
            var useNativeView: Boolean = false
            var displaySeriesOnHomepage: Boolean = false
            var enableMetadataSync: Boolean = false
            var videoOrientationAndroid: Orientation? = null
            var loginVisibility: LoginFeatureVisibility? = null
            var failed: Boolean = false

            /**
             * Returns the first feed with that id, or null.
             */
            fun getFeedById(id: String): Feed? = feeds?.firstOrNull { it.id == id }

            /**
             * Returns a single advert, the first of that type, whereas Startup.getAdvertByType
             * returns every match for a station.
             */
            fun getAdvertByType(type: AdvertType): Advert? = adverts?.firstOrNull { it.type == type }

            /** Hidden only when the feature is set to show for the other login state. */
            fun shouldShowForLoginState(loggedIn: Boolean): Boolean = when (loginVisibility) {
                // Example: WHEN_LOGGED_IN with loggedIn false gives false, so the feature is
                // hidden; LOCKED and a null visibility fall through to else and always show.
                LoginFeatureVisibility.WHEN_LOGGED_IN -> loggedIn
                LoginFeatureVisibility.WHEN_LOGGED_OUT -> !loggedIn
                else -> true
            }

            /** Locked (shown, but needing a login) while logged out. */
            fun shouldLockForLoginState(loggedIn: Boolean): Boolean =
                loginVisibility == LoginFeatureVisibility.LOCKED && !loggedIn

            /**
             * A slide's type can be checked against stationMetadataHeroTypes to tell now-playing
             * slides from the others.
             */
            class HeroSlide : Serializable {
                var id: String? = null
                var type: HeroType? = null
                var title: String? = null
                var url: String? = null
                var videoUrl: String? = null
                var linkUrl: String? = null
            }
        }

        // A feed listed under a feature, found by its id through Feature.getFeedById.
        class Feed : Serializable {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var url: String? = null
            var thumbnailImageUrl: String? = null
            var failed: Boolean = false
        }

        class Link : Serializable {
            var type: String? = null
            var title: String? = null
            var description: String? = null
            var url: String? = null
            var thumbnailImageUrl: String? = null
        }

        class App : Serializable {
            var title: String? = null
            var imageUrl: String? = null
            var googlePlayUrl: String? = null
            var androidPackageId: String? = null
        }

        // The latitude and longitude stay null when the feed omits them.
        class Frequency : Serializable {
            var name: String? = null
            var frequency: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
        }
    }

    /**
     * Serves only as a namespace for TritonSDKConfig and has no fields of its own.
     */
    class AudioStream {
        class TritonSDKConfig : Serializable {
            var broadcaster: String? = null
            var mount: String? = null
            var stationName: String? = null
            /**
             * Gson reads a JSON array of strings into this field; an absent key leaves it null.
             */
            var tTags: Array<String>? = null
            var dist: String? = null
            var csegid: String? = null
            var bannerSize: BannerSize? = null

            class BannerSize : Serializable {
                /**
                 * Both are 0 when absent.
                 */
                var width: Int = 0
                var height: Int = 0
            }
        }
    }

    /**
     * Optional request headers for a station's HQ or LQ stream; each one is null when the feed
     * omits it.
     */
    class HTTPRequestHeaders : Serializable {
        var userAgent: String? = null
        var referer: String? = null
        var cookie: String? = null
    }

    class Advert : Serializable {
        var id: String? = null
        var type: AdvertType? = null
        var source: AdvertSource? = null
        var publisherId: String? = null
        var serverHost: String? = null
        var displayZone: Int? = null
        var liveAdTag: String? = null
        var onDemandAdTag: String? = null
        /**
         * Both are 0 when the feed leaves them out.
         */
        var placementInterval: Int = 0
        var insertAtIndex: Int = 0
        var customParameters: List<Parameter>? = null
    }

    /**
     * Consent platform settings; type is null when the name is not one of CMPType's constants.
     */
    class CMP {
        var type: CMPType? = null
        var siteId: String? = null
        var privacyId: String? = null
        var languageCode: String? = null
        var storageLocation: String? = null
        var domainIdentifier: String? = null
        var didomiAPIKey: String? = null
        var sourcepointAndroid: Sourcepoint? = null

        class Sourcepoint {
            /**
             * Declared Int? so that a missing account id stays null instead of becoming 0.
             */
            var accountId: Int? = null
            var siteName: String? = null
            var privacyManagerId: String? = null
        }
    }

    class Area : Serializable {
        var id: String? = null
        var name: String? = null
        var firebaseTopicId: String? = null
        var value: String? = null
        var value2: String? = null
    }

    class AreaConfig {
        var title: String? = null
        var description: String? = null
    }

    class Login {
        var loginApp: LoginType? = null
        var customPrivacyPreferences: CustomLoginPrivacyPrefs? = null
        var profileUrl: String? = null
    }

    /**
     * Has no fields, so Gson makes an empty instance for a JSON object under that key and ignores
     * the object's contents.
     */
    class CustomLoginPrivacyPrefs

    class NineGroupSSOLogin {
        var baseUrl: String? = null
        var clientId: String? = null
        var callbackUri: String? = null
    }

    class ObleNoSdk {
        var androidInstallationId: String? = null
        var androidPlayerId: String? = null
    }

    class Rating {
        var alertTitle: String? = null
        var alertMessage: String? = null
        var rateButtonText: String? = null
        var cancelButtonText: String? = null
        var rateLaterText: String? = null
        /**
         * These counts are null, not zero, when absent.
         */
        var daysUntilPrompt: Int? = null
        var usesUntilPrompt: Int? = null
        var daysBeforeReminding: Int? = null
    }

    class PushNotification {
        var displayPushTopicsScreen: Boolean? = null
        var pushTopicsScreenTitle: String? = null
        var pushTopicsScreenDescription: String? = null
    }

    class UserSelectDefaultStationDefinition {
        var title: String? = null
    }

    class DynamicLink {
        var domainPrefix: String? = null
        var fallbackUrl: String? = null
    }

    /**
     * One analytics provider's settings; type is null for a provider name outside AnalyticsType.
     */
    class Analytics {
        var type: AnalyticsType? = null
        var initURL: String? = null
        var publisherId: String? = null
        var accountId: String? = null
        var appId: String? = null
        var siteId: String? = null
        var vendorId: String? = null
        var collectDomain: String? = null
        var customParameters: List<Parameter>? = null
        var configParameters: List<ConfigParameter>? = null
    }

    /** A key and value handed on to an ad or analytics provider. */
    class Parameter : Serializable {
        var key: String? = null
        var value: String? = null
    }

    /** A provider setting: its value is a JSON string, number or boolean. */
    class ConfigParameter {
        var key: String? = null
        /**
         * Gson fills an Any field by JSON kind: a string becomes a String, a boolean a Boolean and
         * a number a Double, so 1 arrives as 1.0 and valueAsBoolean reads it as false.
         * isValueStringBoolean ignores case, so "TRUE" counts, and it is false for a real Boolean.
         */
        var value: Any? = null

        /** True for a string that spells a boolean ("true" or "false"). */
        val isValueStringBoolean: Boolean
            get() = (value as? String)?.let { it.equals("true", true) || it.equals("false", true) } == true

        /** The value read as a boolean: a boolean itself, or a string spelling true; false otherwise. */
        val valueAsBoolean: Boolean
            get() = when (val v = value) {
                is Boolean -> v
                is String -> v.toBoolean()
                else -> false
            }
    }

    /**
     * Names must match exactly, case included, because these enums have no SerializedName; Gson
     * sets a field with an unmatched name to null.
     */
    enum class FeatureType {
        HOME, HOME2, TRACK, SCHEDULE, CATCHUP, ON_DEMAND, RSS, SOCIAL, SOCIAL_BELT, YOUTUBE, WEB,
        STATIONS, FAVOURITES, ALARM, SLEEP_TIMER, RECORD_AUDIO, CONTACT, MGS, OTHER_APPS, DOWNLOADS,
        FREQUENCIES, SEARCH, SETTINGS, TERMS, PRIVACY, RATE, ADVERT_INTERNAL
    }

    enum class LayoutType {
        THEME_ONE, THEME_ONE_NOIMAGES, THEME_TWO, THEME_THREE, THEME_FOUR, GRID, LIST_NO_IMAGES
    }

    enum class HeroType {
        DEFAULT_THEME_1, DEFAULT_THEME_2, NOW_PLAYING_THEME_1, NOW_PLAYING_THEME_2, NOW_PLAYING_THEME_3,
        TRACKS_THEME_1, WEBLINK_THEME_1, IMAGE_THEME_1, SCHEDULE_THEME_1, PODCASTS_THEME_1,
        LATEST_NEWS_THEME_1, LATEST_PODCAST_THEME_1, VIDEO, HOME_TWO_NOW_PLAYING, HOME_TWO_VIDEO
    }

    /**
     * AUDIO_PREROLL is the type that Station.getSources looks for.
     */
    enum class AdvertType { BANNER, MPU, AUDIO_PREROLL, OBLENO_SERVER_SIDE }

    enum class AdvertSource { AIM_AD_SERVER, ADMOB, DFP, IMA, TRITON, OBLENO_SDK }

    enum class CMPType { DIDOMI, SOURCEPOINT, ONE_TRUST, COMMANDERS_ACT, GOOGLE_UMP }

    enum class AnalyticsType { GOOGLE, FIREBASE, COMSCORE, ATINTERNET, GFK, PIANO, ADOBE, ADOBE_AM }

    enum class LoginType { NONE, OPTIONAL, REQUIRED }

    /**
     * shouldLockForLoginState reads LOCKED; shouldShowForLoginState reads WHEN_LOGGED_IN and
     * WHEN_LOGGED_OUT.
     */
    enum class LoginFeatureVisibility { WHEN_LOGGED_IN, WHEN_LOGGED_OUT, LOCKED }

    enum class StyleType { LIGHT, DARK }

    enum class Orientation { PORTRAIT, LANDSCAPE }

    /**
     * One downloadsFeature instance serves every caller, so a change to it is seen everywhere; all
     * its fields other than type keep their defaults.
     */
    companion object {
        /** Hero types whose slides show the station's now playing metadata. */
        val stationMetadataHeroTypes = listOf(
            HeroType.NOW_PLAYING_THEME_1, HeroType.NOW_PLAYING_THEME_2, HeroType.NOW_PLAYING_THEME_3,
            HeroType.TRACKS_THEME_1, HeroType.HOME_TWO_NOW_PLAYING
        )

        /** The feature that downloaded on-demand items belong to. */
        val downloadsFeature = Station.Feature().apply { type = FeatureType.DOWNLOADS }
    }
}
