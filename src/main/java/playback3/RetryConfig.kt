package playback3

/**
 * Configuration class for retry behavior.
 *
 * @property handleRetries The flag to indicate if retries should be handled automatically or not
 * @property retryDelayMs The delay time in milliseconds in between retries.
 * @property maxRetryCount The maximum number of times to retry a failed operation
 */
abstract class RetryConfig(
    open var handleRetries: Boolean,
    open var retryDelayMs: Long,
    open var maxRetryCount: Int,
) {
    /**
     * All three values are private with no accessors in this file, so subclasses cannot read them
     * back.
     */
    companion object
}
