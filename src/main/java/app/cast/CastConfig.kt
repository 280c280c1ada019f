/*
 * Carries the retry settings passed to RetryConfig, plus the cast receiver application id that
 * CastPlayer registers with the cast framework.
 */
package app.cast

import playback3.RetryConfig

class CastConfig
    (
    handleRetries: Boolean = false,
    retryDelayMs: Long = 1000L,
    maxRetryCount: Int = 3,
    private val castApplicationId: String = "CC1AD845"
) : RetryConfig(handleRetries, retryDelayMs, maxRetryCount) {

    fun getCastApplicationId(): String {
        return castApplicationId
    }

    companion object {
        private var defaultConfig = CastConfig()
    }

}
