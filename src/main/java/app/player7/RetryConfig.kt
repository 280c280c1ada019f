/*
 * Abstract base holding retry on/off, delay in milliseconds and maximum retry count.
 */
package app.player7

abstract class RetryConfig(
    private var handleRetries: Boolean,
    private var retryDelayMs: Long,
    private var maxRetryCount: Int
){
    companion object
}
