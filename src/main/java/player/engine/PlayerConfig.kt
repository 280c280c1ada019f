/*
 * Holds the options both players read when they build their PlaybackManager. It also carries the
 * retry settings that the RetryConfig base class receives.
 */
package player.engine

import app.media3.AdSdk
import playback3.RetryConfig

/**
 * Defaults are: retries on, 1000 ms delay, at most 3 retries, audio focus handled, the user agent
 * from the http.agent system property (null if that property is unset), empty headers, no ad SDK
 * and no interceptors.
 */
class PlayerConfig(
    override var handleRetries: Boolean = true,
    override var retryDelayMs: Long = 1_000,
    override var maxRetryCount: Int = 3,
    private val handleAudioFocus: Boolean = true,
    private val userAgent: String? = System.getProperty("http.agent"),
    private val headers: MutableMap<String, String> = HashMap(),
    private val adsLoaderProviderType: AdSdk? = null,
    private val interceptors: List<ServiceInterceptor>? = null
    ) : RetryConfig(handleRetries, retryDelayMs, maxRetryCount) {

    companion object {
        private var defaultConfig = PlayerConfig()
    }

    fun getAdsLoaderProviderType() = adsLoaderProviderType
    fun getHandleAudioFocus() = handleAudioFocus

    /**
     * Returns the mutable map itself, so edits by a caller change this config's headers.
     */
    fun getHeaders(): MutableMap<String, String> = headers

    fun getInterceptors(): List<ServiceInterceptor>? = interceptors

    fun getUserAgent() = userAgent
}
