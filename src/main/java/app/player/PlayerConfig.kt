/*
 * Player settings: retry fields are forwarded to RetryConfig (1000 ms delay and 3 retries by
 * default) alongside audio focus, user agent, headers and an optional bearer transformer.
 */
package app.player

import playback3.RetryConfig

class PlayerConfig @JvmOverloads constructor(
    override var handleRetries: Boolean = true,
    override var retryDelayMs: Long = 1000L,
    override var maxRetryCount: Int = 3,
    var handleAudioFocus: Boolean = true, // Whether the player handles audio focus
    var userAgent: String? = System.getProperty("http.agent"),
    var headers: Map<String, String> = HashMap(),
    var bearerTransformer: BearerTransformer? = null,
) : RetryConfig(handleRetries, retryDelayMs, maxRetryCount)
{
    companion object {
        /**
         * Initialised with every default at class load, so userAgent is whatever http.agent held
         * then, or null if it was unset.
         */
        var defaultConfig = PlayerConfig()
    }
}
