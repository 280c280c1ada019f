/*
 * Builds the ad-request URL by merging a configured server address with a long list of query
 * parameters drawn from constructor fields, global consent and player state, device permissions,
 * location, app and SDK versions, and advertising identifiers. Callers set the fields through the
 * nested UrlBuilder, which rejects an empty server or scheme before constructing AdRequestUrl.
 * createUriBuilder assembles every parameter that does not depend on the advertising ID. buildUri
 * and buildUriAsync then add listener ID, limit-ad-tracking and IFA type: buildUri uses cached
 * values and returns directly, while buildUriAsync waits for a callback and also reports the
 * finished URL as an event before handing it to the caller.
 */
package app.adrequest

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.extensions.toHexString
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.router.PSP
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.phone.Session
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.core.OblenoCoreManager
import com.obleno.core.adFetcher.OblenoAdZone
import com.obleno.core.adFetcher.PermissionsEncoder
import com.obleno.core.privacy.CCPAConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.util.Date
import java.util.Random

/**
 * Holds the request settings immutably. Each buildUri or buildUriAsync call reads them afresh,
 * together with global SDK state, so two builds can differ in timestamp, cache buster, location
 * and permissions.
 */
class AdRequestUrl(
    private val scheme: String,
    private val zoneAlias: String?,
    private val duration: Long?,
    private val zones: Set<OblenoAdZone>?,
    private val companionZone: String?,
    private val tagsArray: String?,
    private val referrer: String?,
    private val server: String,
    private val path: String?,
    private val palNonce: String?,
    private val userConsent: String?,
    val isRepoKeyEnabled: Boolean,
    val isPlayLive: Boolean
) {

    /**
     * Returns an unbuilt Uri.Builder so the build methods can still append advertising parameters.
     * It throws SDKError MISSING_PLAYER_ID when the core manager has no player ID. The parameters
     * appended before that point are lost, because the builder is local.
     */
    private fun createUriBuilder(uri: String): Uri.Builder {
        val builder = Uri.Builder()

        // A server url without a scheme gets the default one.
        val newUri = if (uri.startsWith("http") || uri.startsWith("https")) uri else scheme + "://" + uri
        val uriTokens = Uri.parse(newUri)

        // Flattens existing query parameters into (value, name) pairs, so repeated names keep
        // every value in order. For example, "?a=1&a=2" yields (1,a),(2,a). The pairs are
        // re-appended below, which keeps them ahead of all SDK parameters.
        val uriParams = uriTokens
            .queryParameterNames
            .flatMap { queryParamName ->
                uriTokens
                    .getQueryParameters(queryParamName)
                    .takeIf { queryParamValues ->
                        queryParamValues.isNotEmpty()
                    }?.map { it to queryParamName }
                    .orEmpty()
            }

        // The parsed scheme wins over the configured one. The configured scheme is used only when
        // parsing found none.
        builder
            .scheme(uriTokens.scheme ?: scheme)
            .encodedAuthority(uriTokens.encodedAuthority)
        uriTokens.encodedFragment?.let { builder.encodedFragment(it) }
        // The configured path is used only when the server URL carries no path. A leading slash is
        // stripped because appendEncodedPath inserts its own separator, so "/v1" becomes "v1" and
        // is not doubled.
        uriTokens.encodedPath?.let {
            when {
                (it.isEmpty()) -> path?.let { path -> builder.appendEncodedPath(path) }
                (it.startsWith("/")) ->  builder.appendEncodedPath(it.substring(1, it.length))
                else ->  builder.appendEncodedPath(it)
            }
        } ?: path?.let { builder.appendEncodedPath(it) }
        // Pairs are stored as (value, name), so second is the key and first is the value.
        uriParams.forEach { builder.appendQueryParameter(it.second, it.first) }

        // The GDPR parameter is added only when the core manager's consent object yields a
        // non-null string. An empty string is still sent.
        val gdprEncoded = OblenoCoreManager.gdprConsent.stringValue()
        gdprEncoded?.let { builder.appendQueryParameter(UrlParam.GDPR.rawValue, it) }

        // PAL
        palNonce?.takeIf { it.isNotEmpty() }
            ?.let { builder.appendQueryParameter(UrlParam.PAL_NONCE.rawValue, it) }

        // TAGS
        tagsArray?.takeIf { it.isNotEmpty() }
            ?.let { builder.appendQueryParameter(UrlParam.TAGS_ARRAY.rawValue, it) }

        // ZONE ALIAS
        zoneAlias?.takeIf { it.isNotEmpty() }
            ?.let { builder.appendQueryParameter(UrlParam.ZONE_ALIAS.rawValue, it) }

        // companionAds is sent as "true" on every request, whatever the companionZone setting.
        builder.appendQueryParameter(UrlParam.COMPANION_ADS.rawValue, "true")

        // REFERRER
        referrer?.takeIf { it.isNotEmpty() }
            ?.let { builder.appendQueryParameter(UrlParam.REFERRER.rawValue, it) }

        // COMPANION ZONE
        companionZone?.takeIf { it.isNotEmpty() }
            ?.let { builder.appendQueryParameter(UrlParam.COMPANION_ZONE.rawValue, it) }

        // ZONES
        zones?.let {
            // Zones are serialized as a JSON array through a Moshi adapter for the set type. If
            // serialization throws IOException or NullPointerException, the adEvents parameter is
            // simply absent.
            try {
                val json = Moshi.Builder()
                    .build()
                    .adapter<Set<OblenoAdZone>>(Types.newParameterizedType(MutableSet::class.java, OblenoAdZone::class.java))
                    .toJson(it)
                builder.appendQueryParameter(UrlParam.ZONES.rawValue, json)
            } catch (exception: IOException) {
                // zones that cannot be serialized are left out
            } catch (exception: NullPointerException) {
                // zones that cannot be serialized are left out
            }
        }

        // USER CONSENTS
        userConsent?.takeIf { it.isNotEmpty() }
            ?.let { userConsentString ->
                builder.appendQueryParameter(
                    UrlParam.USERCONSENT_V2.rawValue,
                    userConsentString
                )
            }

        // GPP
        OblenoCoreManager.gppConsent?.takeIf { it.isNotEmpty() }
            ?.let { gppConsentString ->
                builder.appendQueryParameter(
                    UrlParam.GPP_CONSENT.rawValue,
                    gppConsentString
                )
            }

        // DURATION
        duration?.let {
            // Zero or negative durations are omitted, so 0 and an unset duration look the same to
            // the server.
            if (it > 0)
                builder.appendQueryParameter(UrlParam.DURATION.rawValue, it.toString())
        }

        // LOCATION
        AdSDK.applicationContext?.let {
            // Location is read only with fine-location permission. Without a context, the
            // permission or a LocationManager, no coordinates are sent.
            if (PermissionUtils.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                val locationManager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

                locationManager?.let {

                    // Only enabled providers are polled, and only their cached last-known fixes.
                    // No new fix is requested, so the coordinates can be stale.
                    val providers = locationManager.getProviders(true)
                    var bestLocation: Location? = null
                    for (provider in providers) {
                        val l = locationManager.getLastKnownLocation(provider) ?: continue
                        // Keeps the fix with the smallest accuracy radius. For example, fixes of 5
                        // m and 30 m leave the 5 m one. Providers with no cached fix are skipped.
                        if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                            bestLocation = l
                        }
                    }

                    bestLocation?.let {

                        builder.appendQueryParameter(
                            UrlParam.GPS_LAT.rawValue,
                            it.latitude.toString()
                        )
                        builder.appendQueryParameter(
                            UrlParam.GPS_LONG.rawValue,
                            it.longitude.toString()
                        )
                    }
                }
            }
        }

        // APP VERSION
        AdSDK.applicationContext?.let { context ->
            try {
                context.packageManager?.let {
                    val packageInfo = it.getPackageInfo(
                        context.packageName,
                        0
                    )

                    // The value has the form "versionName:longVersionCode", such as "2.1:42". If
                    // NameNotFoundException is thrown, the stack trace is printed and appVers is
                    // left out.
                    val version = "${packageInfo.versionName}:${PackageInfoCompat.getLongVersionCode(packageInfo)}"
                    builder.appendQueryParameter(UrlParam.APP_VERSION.rawValue, version)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // SDK VERSION
        builder.appendQueryParameter(
            UrlParam.SDK_VERSION.rawValue,
            getSdkVersion()
        )

        // TIMESTAMP
        builder.appendQueryParameter(
            UrlParam.TIMESTAMP.rawValue,
            System.currentTimeMillis().toString()
        )

        // APP PERMISSIONS
        builder.appendQueryParameter(
            UrlParam.APP_PERMISSIONS.rawValue,
            PermissionsEncoder.getOblenoPermissionsString()
        )

        // calendar
        AdSDK.applicationContext?.let {
            val calendarPermission = PermissionUtils.checkSelfPermission(it, Manifest.permission.WRITE_CALENDAR)
            // Unlike the other permission parameters, calendar is sent whether or not permission
            // is granted. It uses the same code mapping as toPermissionCode: granted "1", denied
            // "0", 10001 "N", anything else "C".
            val calendarCoreginValue = when (calendarPermission) {
                PackageManager.PERMISSION_GRANTED -> "1"
                PackageManager.PERMISSION_DENIED -> "0"
                10001 -> "N"
                else -> "C"
            }
            builder.appendQueryParameter(UrlParam.CALENDAR_PERMISSION.rawValue, calendarCoreginValue)
        }

        // The player ID is mandatory. Its absence ends the whole build with an SDKError.
        OblenoCoreManager.playerId?.let {
            builder.appendQueryParameter(UrlParam.PLAYER_ID.rawValue, it)
        } ?: throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_PLAYER_ID)

        // CACHE BUSTER (cb)
        val random = Random().nextLong()
        val secondsSince1970 = System.currentTimeMillis() / 1000
        // The value is the seconds since the epoch, a dot, and the random long modulo 111111. A
        // negative random keeps its sign, so seconds 1000 with remainder -42 gives "1000.-42".
        val cacheBuster = "$secondsSince1970.${random % 111111}"
        builder.appendQueryParameter(UrlParam.CB.rawValue, cacheBuster)

        // SESSION_ID
        builder.appendQueryParameter(UrlParam.SESSION_ID.rawValue, Session.sessionId())

        // The global foreground flag maps to "fg" or "bg" in appState.
        val isInForeground = AdSDK.isInForeground

        builder.appendQueryParameter(
            UrlParam.APP_STATE.rawValue,
            if (isInForeground) "fg" else "bg"
        )

        AdSDK.applicationContext?.let {
            val speechPermission = PermissionUtils.checkSelfPermission(
                it,
                Manifest.permission.RECORD_AUDIO
            )
            // speech is appended only when RECORD_AUDIO is granted, so its value is always
            // toPermissionCode(PERMISSION_GRANTED), which is "1". A denied permission sends no key
            // at all.
            if (speechPermission == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                    UrlParam.SPEECH.rawValue,
                    toPermissionCode(speechPermission).toString()
                )
            }
        }

        // iad: always reported as granted
        builder.appendQueryParameter(
            UrlParam.SDKIAD.rawValue,
            toPermissionCode(PackageManager.PERMISSION_GRANTED).toString()
        )

        AdSDK.applicationContext?.let {
            val photoPermission = PermissionUtils.checkSelfPermission(
                it,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // photoLib follows the same pattern as speech: it is present with "1" only when
            // WRITE_EXTERNAL_STORAGE is granted.
            if (photoPermission == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                    UrlParam.PHOTO.rawValue,
                    toPermissionCode(photoPermission).toString()
                )
            }
        }

        // call & pkpass
        AdSDK.applicationContext?.let {
            val isTheDeviceATelephonyDevice =
                it.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            val callPermission = PermissionUtils.checkSelfPermission(
                it,
                Manifest.permission.CALL_PHONE
            )
            // Both call and pkpass are derived from CALL_PHONE, and both need the device to report
            // the telephony feature. A tablet without it sends neither, even if the permission is
            // granted.
            if (callPermission == PackageManager.PERMISSION_GRANTED && isTheDeviceATelephonyDevice) {
                builder.appendQueryParameter(
                    UrlParam.CALL.rawValue,
                    toPermissionCode(callPermission).toString()
                )

                builder.appendQueryParameter(
                    UrlParam.PASS.rawValue,
                    toPermissionCode(callPermission).toString()
                )
            }
        }

        // mic
        AdSDK.applicationContext?.let {
            val recordAudioPermission = PermissionUtils.checkSelfPermission(
                it,
                Manifest.permission.RECORD_AUDIO
            )
            // mic is checked against RECORD_AUDIO, the same permission as speech, so the two keys
            // appear or disappear together.
            if (recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                    UrlParam.MIC.rawValue,
                    toPermissionCode(recordAudioPermission).toString()
                )
            }
        }

        AdSDK.applicationContext?.let { context ->
            context.packageName?.let { bundleId ->
                builder.appendQueryParameter(
                    UrlParam.BUNDLE_ID.rawValue,
                    bundleId
                )
            }
        }

        // us_privacy is sent only when the current CCPA config's string differs from a default
        // CCPAConfig's string. An unchanged default is never transmitted.
        if (OblenoCoreManager.ccpaConfig.stringValue() != CCPAConfig().stringValue()) {
            builder.appendQueryParameter(
                UrlParam.CCPA.rawValue,
                OblenoCoreManager.ccpaConfig.stringValue()
            )
        }

        // tap-tap capability
        AdSDK.applicationContext?.let {
            // tapOpp carries the Boolean as "true" or "false" whenever a context exists.
            builder.appendQueryParameter(
                UrlParam.TAP_TAP_CAPABILITY.rawValue,
                Utils.isTapTapCapable(it).toString()
            )
        }

        if (isRepoKeyEnabled) {
            // Division binds tighter than the infix xor, so the seconds, not the milliseconds, are
            // masked.
            val dateInMillis = Date().time
            val reverseTimeStamp = (dateInMillis / 1000 xor 0xCE598F0D).toString().reversed()
            // The seconds since the epoch are XORed with a fixed mask, their decimal digits are
            // reversed, and the result is sent as hex. This value is
            // recomputed on every build, so it changes at least once per second.
            val hex = toHexString(reverseTimeStamp.toByteArray())
            builder.appendQueryParameter(UrlParam.REPOKEY.rawValue, hex)
        }

        // playLive is either "true" or absent. It is never sent as "false".
        if (isPlayLive) {
            builder.appendQueryParameter(UrlParam.PLAY_LIVE.rawValue, "true")
        }

        return builder
    }

    /**
     * Synchronous path. It uses the cached advertising settings, so the values may be stale or
     * defaults if none were fetched. Unlike buildUriAsync, it sends no urlDecorate event.
     */
    fun buildUri(): Uri {
        val builder = createUriBuilder(server)

        // The Triple is destructured positionally: listener ID, limit-ad-tracking flag, IFA type.
        val (listenerId, limitAdTracking, ifaType) = AdvertisementSettings.getCachedAdvertising()

        appendListenerId(builder, listenerId)

        appendLimitAdTracking(builder, limitAdTracking)

        appendIfaType(builder, ifaType)

        // The listener ID is also sent as ifa only for the AMAZON_DEVICE IFA type. For every other
        // type, only the listenerid key carries it.
        if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE)
            appendIfa(builder, listenerId)

        return builder.build()
    }

    /**
     * Asynchronous path. Consent, permissions, location and the timestamp are captured before the
     * callback; the advertising values are taken when it fires. completionBlock runs on whatever
     * thread the advertising settings callback uses.
     */
    fun buildUriAsync(completionBlock: (Uri) -> Unit) {
        val builder = createUriBuilder(server)
        // Appends lmt before listenerid, the reverse of buildUri. The same values therefore
        // produce a different parameter order on each path.
        AdvertisementSettings.getAdvertisingSettingsWithIfaType { listenerId, limitAdTrackingEnabled, ifaType ->
            appendLimitAdTracking(builder, limitAdTrackingEnabled)
            appendListenerId(builder, listenerId)
            appendIfaType(builder, ifaType)
            if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
                appendIfa(builder, listenerId)
            }
            decorateAndReport(
                builder,
                limitAdTrackingEnabled,
                listenerId,
                completionBlock
            )
        }
    }

    private fun appendListenerId(builder: Uri.Builder, listenerId: String?) {
        builder.appendQueryParameter(UrlParam.LISTENER_ID.rawValue, listenerId)
    }

    private fun appendIfaType(
        builder: Uri.Builder,
        ifaType: AdvertisementSettings.IfaType
    ) {
        builder.appendQueryParameter(UrlParam.IFA_TYPE.rawValue, ifaType.rawValue)
    }

    private fun appendIfa(builder: Uri.Builder, listenerId: String?) {
        builder.appendQueryParameter(UrlParam.IFA.rawValue, listenerId)
    }

    /**
     * Encodes the flag as "1" for enabled and "0" for disabled.
     */
    private fun appendLimitAdTracking(
        builder: Uri.Builder,
        limitAdTrackingEnabled: Boolean
    ) {
        builder.appendQueryParameter(
            UrlParam.LIMIT_AD_TRACKING.rawValue,
            if (limitAdTrackingEnabled) "1" else "0"
        )
    }

    /**
     * Finishes the async path. It builds the Uri once, publishes it as a urlDecorate event, and
     * only then calls the caller's completion with that same Uri.
     */
    private fun decorateAndReport(
        builder: Uri.Builder,
        limitAdTrackingEnabled: Boolean,
        listenerId: String?,
        completionBlock: (Uri) -> Unit
    ) {
        val decoratedUri = builder.build()
        // advertisingID is added to the event only when a listener ID exists. The map type is Any,
        // so the Boolean flag is stored unconverted.
        val event = mutableMapOf<String, Any>(
            "uriString" to decoratedUri.toString(),
            "isLimitAdTrackingEnabled" to limitAdTrackingEnabled
        ).apply {
            listenerId?.let {
                this.put("advertisingID", it)
            }
        }
        PSP.sendEvent(
            listOf("obleno-data-collector"),
            "obleno-core",
            "urlDecorate",
            event
        )
        completionBlock(decoratedUri)
    }

    /**
     * Mutable fluent builder. Each setter returns the same instance so calls can chain. It is not
     * synchronized, so it should be configured from one thread before build is called.
     */
    class UrlBuilder {

        /**
         * Empty strings mark scheme and server as unset. build rejects them, so a caller must set
         * both.
         */
        private var scheme = ""
        private var server = ""
        private var zoneAlias: String? = null
        private var zones: Set<OblenoAdZone>? = null
        private var companionZone: String? = null
        private var tagsArray: String? = null
        private var referrer: String? = null
        private var path: String? = null
        private var palNonce: String? = null
        private var userConsent: String? = null
        private var repoKey = false
        private var duration: Long? = null
        private var playLive = false

        /**
         * Checks the server first. When both are missing, the error reported is MISSING_AD_SERVER,
         * not MISSING_HTTP_SCHEME.
         */
        fun build(): AdRequestUrl {
            if (server.isEmpty())
                throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_AD_SERVER)

            if (scheme.isEmpty()) throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_HTTP_SCHEME)

            return AdRequestUrl(
                zoneAlias = zoneAlias,
                server = server,
                companionZone = companionZone,
                referrer = referrer,
                scheme = scheme,
                path = path,
                tagsArray = tagsArray,
                palNonce = palNonce,
                zones = zones,
                userConsent = userConsent,
                duration = duration,
                isRepoKeyEnabled = repoKey,
                isPlayLive = playLive
            )
        }

        /**
         * There is no way to turn playLive or repoKey back off on an existing builder.
         */
        fun enablePlayLive(): UrlBuilder {
            this.playLive = true
            return this
        }

        fun setZoneAlias(value: String?): UrlBuilder {
            this.zoneAlias = value
            return this
        }

        fun setCompanionZone(value: String?): UrlBuilder {
            this.companionZone = value
            return this
        }

        fun setTagsArray(value: String?): UrlBuilder {
            this.tagsArray = value
            return this
        }

        fun setReferrer(referrerValue: String?): UrlBuilder {
            this.referrer = referrerValue
            return this
        }

        fun setServer(serverValue: String): UrlBuilder {
            this.server = serverValue
            return this
        }

        fun setPath(pathString: String): UrlBuilder {
            this.path = pathString
            return this
        }

        fun setScheme(schemeString: String): UrlBuilder {
            this.scheme = schemeString
            return this
        }

        fun setPalNonce(value: String?): UrlBuilder {
            this.palNonce = value
            return this
        }

        fun setUserConsent(value: String?): UrlBuilder {
            this.userConsent = value
            return this
        }

        fun enableRepoKey(): UrlBuilder {
            this.repoKey = true
            return this
        }

        /**
         * Accepts only a non-null set. An empty set is still serialized, as "[]", while never
         * calling this method omits the zones parameter.
         */
        fun setZones(value: Set<OblenoAdZone>): UrlBuilder {
            this.zones = value
            return this
        }

        fun setDuration(value: Long?): UrlBuilder {
            this.duration = value
            return this
        }
    }

    /**
     * Maps PackageManager results to single-character codes: PERMISSION_GRANTED (0) gives '1',
     * PERMISSION_DENIED (-1) gives '0', 10001 gives 'N', and any other value gives 'C'.
     */
    fun toPermissionCode(rawValue: Int): Char =
        when (rawValue) {
            PackageManager.PERMISSION_GRANTED -> '1'
            PackageManager.PERMISSION_DENIED -> '0'
            10001 -> 'N'
            else -> 'C'
        }

    companion object {
        /**
         * Uses the first BuildConfig version name found, trying the two class names in order, and
         * falls back to the literal otherwise. It then appends ":android" and the device API
         * level, so a found "x.y" on API 33 yields "x.y:android33".
         */
        fun getSdkVersion() = ((Utils.getBuildVersionName("com.obleno.sdk.BuildConfig") ?: Utils.getBuildVersionName("com.ad.core.BuildConfig") ?: "7.5.0") + ":android" + Build.VERSION.SDK_INT)
    }

    /**
     * Each entry's rawValue is the exact query key written to the URL. Renaming an entry is
     * harmless, but changing its rawValue changes what the server receives.
     */
    enum class UrlParam(val rawValue: String) {
        ZONE_ALIAS("aw_0_1st.zonealias"),
        COMPANION_ZONE("aw_0_1st.companionzones"),
        REFERRER("aw_0_1st.referrer"),
        TAGS_ARRAY("tagsArray"),
        PAL_NONCE("aw_0_1st.pal_nonce"),
        SESSION_ID("aw_0_1st.sessionid"),
        CB("aw_0_1st.cb"),
        SDK_VERSION("aw_0_1st.version"),
        LISTENER_ID("aw_0_awz.listenerid"),
        IFA("aw_0_1st.ifa"),
        IFA_TYPE("aw_0_1st.ifaType"),
        APP_VERSION("aw_0_awz.appVers"),
        LIMIT_AD_TRACKING("aw_0_req.lmt"),
        PLAYER_ID("aw_0_1st.playerId"),
        TIMESTAMP("aw_0_1st.ts"),
        GDPR("aw_0_req.gdpr"),
        USERCONSENT_V2("aw_0_req.userConsentV2"),
        CCPA("us_privacy"),
        GPP_CONSENT("aw_0_req.gpp"),
        APP_PERMISSIONS("aw_0_req.permissions"),
        CALENDAR_PERMISSION("calendar"),
        GPS_LAT("aw_0_1st.gpslat"),
        GPS_LONG("aw_0_1st.gpslong"),
        SUPPORT_STATUS("aw_0_1st.suppstatus"),
        BUNDLE_ID("aw_0_req.bundleId"),
        COMPANION_ADS("companionAds"),
        ZONES("aw_0_1st.adEvents"),
        DURATION("aw_0_1st.duration"),
        SPEECH("speech"),
        SDKIAD("sdkiad"),
        CALL("call"),
        PASS("pkpass"),
        MIC("mic"),
        PHOTO("photoLib"),
        SKIP_AD("aw_0_ais.skipad"),
        WATCH_OPPORTUNITY("aw_0_req.wopp"),
        TAP_TAP_CAPABILITY("aw_0_req.tapOpp"),
        TAP_TAP_CAPABILITY_WATCH("aw_0_req.tapWOpp"),
        APP_STATE("aw_0_req.appState"),
        REPOKEY("repokey"),
        PLAY_LIVE("playLive")
    }
}
