/*
 * Chooses the player implementations for live and on-demand playback from the build-wide
 * AD_NETWORK value, and packages each stream request ("bearer") in the matching shape. Both ad
 * sources are created once, when the object initializes. The bearer factories then build a
 * StationStream or ODStream for EXO and AD_SWIZZ, and a Bundle-backed BaseBearer or
 * PlaybackOptions for TRITON. For EXO, the primary player's interceptor adds per-station request
 * headers and keeps cookies in app preferences between requests. configureObleNo must be called
 * once startup data is available, so that it can replace the AD_SWIZZ player's default config.
 */
package app.di

import android.os.Bundle
import app.consent.ConsentManager
import androidx.core.content.edit
import app.core.internal.AdSourceApi
import app.core.internal.StationManager
import app.core.internal.replacePlatformTokens
import app.extensions.hasExtension
import app.generated.AppBootstrap
import app.lifecycle2.AppLifecycleManager
import unnamed.AdNetwork
import app.media2.isHlsMimeType
import app.media3.AdSdk
import app.player.BaseBearer
import app.player.NoOpBearerPlayer
import app.player.NoOpPlayer
import app.player.PlaybackOptions
import app.player.PlayerConfig as NoOpConfig
import ads.playback.ObleNoPlayer
import ads.playback.ObleNoPlayerConfig
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import java.net.URL
import okhttp3.Cookie
import okhttp3.Interceptor
import playback3.AbstractPlayer
import playback3.MediaRequest
import playback3.MediaService
import playback3.MediaSource
import playback3.PlaybackSource
import player.engine.BearerPlayer
import player.engine.ExoPlayerAdapter
import player.engine.PlayerConfig
import player.engine.ServiceInterceptor

internal object AdSourceProvider : AdSourceApi {
    /**
     * Evaluated once at object initialization, so AD_NETWORK must be fixed by then; any network
     * other than the three handled here leaves it null.
     */
    override val primaryAdSource: AbstractPlayer<*, MediaRequest>? = when(AD_NETWORK) {
        AdNetwork.EXO -> {
            BearerPlayer(
                PlayerConfig(
                    adsLoaderProviderType = AdSdk.IMA,
                    interceptors = listOf(object : ServiceInterceptor() {
                        // Headers are only added when the service is a Startup.Station; for any
                        // other service the original request passes through unchanged.
                        override fun createResponse(
                            chain: Interceptor.Chain,
                            bearer: MediaRequest,
                            source: PlaybackSource,
                            service: MediaService
                        ): okhttp3.Response {
                            val request = chain.request()
                            var outgoingRequest = request
                            // Declared outside the headers block so that the response step can
                            // store Set-Cookie under the same preference key; it stays null when
                            // there are no headers or no cookie name, and then nothing is stored.
                            var cookieKey: String? = null

                            val headers: Startup.HTTPRequestHeaders? = if (service is Startup.Station) {
                                // The LQ headers are chosen only when the bearer URL equals the
                                // station's lqStream; any other URL, including hqStream, gets the
                                // HQ headers.
                                if (bearer.mediaUrl == service.lqStream) service.lqHeaders else service.hqHeaders
                            } else null

                            headers?.let { h ->
                                val userAgent = h.userAgent
                                val referer = h.referer
                                val cookieKeyName = h.cookie
                                cookieKey = cookieKeyName
                                var cookie: String? = null

                                val builder = chain.request().newBuilder()

                                if (userAgent != null) {
                                    builder.addHeader("User-Agent", userAgent.replacePlatformTokens())
                                }

                                if (referer != null) {
                                    builder.addHeader("Referer", referer.replacePlatformTokens())
                                }

                                if (cookieKeyName != null) {
                                    // The configured cookie value is used as a preference key, and
                                    // the previously saved cookie string is looked up under it; a
                                    // missing holder or entry yields null and no Cookie header.
                                    cookie = AppBootstrap.preferencesHolder?.preferences?.getString(
                                        cookieKeyName,
                                        null
                                    )
                                    if (cookie != null) {
                                        cookie?.let { c ->
                                            Cookie.parse(request.url, c)?.let { parsedCookie ->
                                                val now = System.currentTimeMillis()
                                                // A stored cookie is sent only before its expiry;
                                                // once expired it is removed synchronously and the
                                                // request goes out without it. A value that
                                                // Cookie.parse rejects is neither sent nor removed.
                                                if (now < parsedCookie.expiresAt) {
                                                    builder.addHeader("Cookie", c)
                                                } else {
                                                    AppBootstrap.preferencesHolder?.preferences?.edit(commit = true) {
                                                        remove(cookieKeyName)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The outgoing request is replaced only inside this block, so a
                                // request without station headers is forwarded as it was built.
                                outgoingRequest = builder.build()
                            }

                            val response = chain.proceed(outgoingRequest)

                            // One Set-Cookie value from the response is stored raw, overwriting
                            // any earlier entry for the key, and its expiry is only checked on the
                            // next request.
                            cookieKey?.let { key ->
                                response.header("Set-Cookie")?.let { cookie ->
                                    AppBootstrap.preferencesHolder?.preferences?.edit(commit = true) {
                                        putString(key, cookie)
                                    }
                                }
                            }

                            return response
                        }
                    })
                )
            )
        }
        // configureObleNo later replaces this default config once the SDK ids are known.
        AdNetwork.AD_SWIZZ -> {
            ObleNoPlayer(
                ObleNoPlayerConfig.defaults()
            )
        }
        AdNetwork.TRITON -> {
            NoOpPlayer(
                NoOpConfig()
            )
        }
        else -> null
    }

    /**
     * Typed for MediaSource instead of MediaRequest: EXO gets an IMA ads loader, AD_SWIZZ a plain
     * adapter, and TRITON a no-op bearer player.
     */
    override val secondaryAdSource: AbstractPlayer<*, MediaSource>? = when(AD_NETWORK) {
        AdNetwork.EXO -> { ExoPlayerAdapter(PlayerConfig(adsLoaderProviderType = AdSdk.IMA)) }
        AdNetwork.AD_SWIZZ -> { ExoPlayerAdapter(PlayerConfig()) }
        AdNetwork.TRITON -> { NoOpBearerPlayer(NoOpConfig()) }
        else -> null
    }

    /**
     * Passes the station's HQ URL, MIME type and SDK config to buildBearer, so the result follows
     * the same per-network rules as the LQ bearer.
     */
    override fun createHqBearer(
        station: Startup.Station,
        imaAdvert: Startup.Advert?
    ): MediaRequest? {
        return buildBearer(
            mediaUrl = station.hqStream,
            mimeType = station.hqMimeValue,
            tritonSDKConfig = station.hqTritonSDKConfig,
            playoutFeedDelay = station.playoutFeedDelayLQ,
            imaAdvert = imaAdvert
        )
    }

    override fun createLqBearer(
        station: Startup.Station,
        imaAdvert: Startup.Advert?
    ): MediaRequest? {
        return buildBearer(
            mediaUrl = station.lqStream,
            mimeType = station.lqMimeValue,
            tritonSDKConfig = station.lqTritonSDKConfig,
            playoutFeedDelay = station.playoutFeedDelayLQ,
            imaAdvert = imaAdvert
        )
    }

    /**
     * For every network, a null URL or MIME type returns null; only EXO attaches the on-demand ad
     * tag, under the "ad_tag_url" extra.
     */
    override fun createOnDemandBearer(
        theMediaUrl: String?,
        theMimeType: String?,
        persistPlaybackPosition: Boolean,
        imaAdvert: Startup.Advert?
    ): MediaRequest? {
        var bearer: MediaRequest? = null
        when(AD_NETWORK) {
            AdNetwork.EXO, AdNetwork.AD_SWIZZ -> {
                if (theMediaUrl != null && theMimeType != null) {
                    // The persistPlaybackPosition flag travels with the stream itself for EXO and
                    // AD_SWIZZ, and with PlaybackOptions for TRITON.
                    val stream = ODItem.ODStream(theMediaUrl, theMimeType, persistPlaybackPosition)
                    bearer = stream
                    if (AD_NETWORK == AdNetwork.EXO) {
                        imaAdvert?.onDemandAdTag?.let { tagUrl ->
                            stream.extras["ad_tag_url"] = tagUrl
                        }
                    }
                }
            }
            AdNetwork.TRITON -> {
                if (theMediaUrl != null && theMimeType != null) {
                    if (isHlsMimeType(theMimeType)) {
                        URL(theMediaUrl).hasExtension("m3u8")
                    }
                    val b = Bundle().apply {
                        putString("", theMediaUrl)
                        putString("", theMimeType)
                        putString("", "")
                    }
                    bearer = PlaybackOptions(persistPlaybackPosition, b)
                }
            }
            else -> {}
        }
        return bearer
    }

    /**
     * Acts only when AD_NETWORK is AD_SWIZZ and a primary player exists. Missing ids fall back to
     * empty strings, and the wrapped BearerPlayer uses a default PlayerConfig, so it has none of
     * the EXO header interceptor.
     */
    override fun configureObleNo(sdk: Startup.ObleNoSdk?) {
        // A null SDK block leaves the default ObleNo config in place.
        sdk ?: return
        if (AD_NETWORK == AdNetwork.AD_SWIZZ) {
            (primaryAdSource as ObleNoPlayer?)?.let { obleNoPlayer ->
                val config = ObleNoPlayerConfig(
                    deviceId = sdk.androidInstallationId ?: "",
                    playerId = sdk.androidPlayerId ?: "",
                    wrappedPlayer = BearerPlayer(PlayerConfig()),
                    lifecycleManager = AppLifecycleManager,
                    appId = StationManager.appPackageName,
                    consentApi = ConsentManager,
                )
                // The new config is set on the same instance that primaryAdSource holds, so
                // existing holders of that reference see the change.
                obleNoPlayer.setConfig(config)
            }
        }
    }

    /**
     * Builds a bearer for playback of a station stream.
     *
     * When an advert is provided, Exo player receives its live ad tag for its IMA AdsLoader.
     *
     * @param mediaUrl               URL of a radio stream
     * @param mimeType               MIME type of the stream
     * @param tritonSDKConfig        configuration to use Triton lib
     * @param playoutFeedDelay       playout feed delay, converted to milliseconds for the stream
     * @param imaAdvert              advert
     *
     * @return the bearer to use for playback, or null when none can be built
     */
    private fun buildBearer(
        mediaUrl: String?,
        mimeType: String?,
        tritonSDKConfig: Startup.AudioStream.TritonSDKConfig?,
        playoutFeedDelay: Long,
        imaAdvert: Startup.Advert?,
    ): MediaRequest? {
        var bearer: MediaRequest? = null
        when(AD_NETWORK) {
            AdNetwork.EXO, AdNetwork.AD_SWIZZ -> {
                if (mediaUrl != null && mimeType != null) {
                    // The delay is multiplied by 1000 for the stream, so a value of 5 becomes
                    // 5000.
                    val stream = Startup.Station.StationStream(mediaUrl, mimeType, playoutFeedDelayMillis = playoutFeedDelay * 1000)
                    if (AD_NETWORK == AdNetwork.EXO) {
                        imaAdvert?.liveAdTag?.let { tagUrl ->
                            stream.extras["ad_tag_url"] = tagUrl
                        }
                    }
                    // Assigned only after the extras are filled, so the returned EXO bearer
                    // already carries its live ad tag.
                    bearer = stream
                }
            }
            AdNetwork.TRITON -> {
                // For TRITON the SDK config takes priority; the URL and MIME type are used only
                // when it is null. The dist and csegid entries are written only when they are
                // non-null.
                if (tritonSDKConfig != null) {
                    val b = Bundle().apply {
                        putString("", tritonSDKConfig.broadcaster)
                        putString("", tritonSDKConfig.mount)
                        putString("", tritonSDKConfig.stationName)
                        putStringArray("", tritonSDKConfig.tTags)
                        tritonSDKConfig.dist?.let { d -> putString("", d) }
                        tritonSDKConfig.csegid?.let { c -> putString("", c) }
                    }
                    bearer = BaseBearer(theSettings = b)
                } else if (mediaUrl != null && mimeType != null) {
                    if (isHlsMimeType(mimeType)) {
                        URL(mediaUrl).hasExtension("m3u8")
                    }
                    val b = Bundle().apply {
                        putString("", mediaUrl)
                        putString("", mimeType)
                        putString("", "")
                    }
                    bearer = BaseBearer(theSettings = b)
                }
            }
            else -> {}
        }
        // Null when the network is not handled, or when neither the SDK config nor a complete URL
        // and MIME pair is available.
        return bearer
    }
}
