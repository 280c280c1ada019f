/*
 * Loads a feed through a provider using the configured loading strategy, parses it with a handler,
 * and sends the parsed result to a channel, optionally repeating on a fixed interval.
 * startFeedAsync is the entry point: it seeds cache headers, resets the shared HandlerResult,
 * fetches through startProviderByStrategy, copies response metadata, parses and sends. Network
 * loads go through startProviderNetworkAttempt, which on failure calls handleFeedLoadError; that
 * pauses and calls back in until the error cap or a 4xx response stops it. The `result` and `job`
 * fields are shared state, written by the main run, background network loads and rescheduled runs.
 */
package com.renvolia.framework.feed

import app.extensions.asyncTask
import app.extensions.launchJob
import app.extensions.md5
import app.feed2.FeedConfig
import app.feed2.FeedHandler
import app.feed2.FeedProvider
import app.feed2.HandlerResult
import app.feed2.LoadingStrategy
import app.feed2.ProviderResult
import app.log.logDebug
import app.log.logError
import app.log.logInfo
import app.log.logVerbose
import com.renvolia.framework.base.resource.AIMBundledResourceDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.SendChannel

class FeedHelper<DataType> {

    /**
     * Set only when a repeat run is scheduled; the Deferred from the first startFeedAsync call
     * goes back to the caller and is not stored here.
     */
    private var job: Deferred<Unit>? = null

    /**
     * Last provider result, written both by startFeedAsync and by the background network job in
     * startProviderDiskThenNetwork.
     */
    private var result = ProviderResult()

    //region Cache Headers

    /**
     * Apply any cache headers from a [AIMBundledResourceDescriptor] for the given [url] and [version].
     * The [feedHandler] is passed to apply the headers
     */
    private fun applyCacheHeaders(
        manifest: AIMBundledResourceDescriptor,
        feedHandler: FeedHandler<DataType>,
        url: String,
        version: Int
    ) {
        manifest.apply {
            val lastMod = lastModified
            val eTag = etag
            // The key hashes the url and version joined as one string, e.g. "feed" and 60 hash
            // "feed60". startFeedAsync passes the provider's max-age seconds as the version.
            val cacheKey = "$url$version".md5()

            if (cacheKey.isNotEmpty()) {
                if (!(lastMod.isNullOrEmpty())) {
                    // Only seeds a value when the handler has none stored for this key, so a value
                    // already saved is never replaced by the bundled one.
                    if (feedHandler.getModifiedDateFor(cacheKey).isNullOrEmpty()) {
                        feedHandler.setLastModifiedFor(cacheKey, lastMod)
                    }
                }

                if (!(eTag.isNullOrEmpty())) {
                    if (feedHandler.getEtagFor(cacheKey).isNullOrEmpty()) {
                        feedHandler.setEtagFor(cacheKey, eTag)
                    }
                }
            }
        }
    }

    //endregion

    //region Error & Retry

    private fun shouldRetry(senderResult: ProviderResult?): Boolean {
        // Retry is the default; a null result or null response code allows retry, and only codes
        // 400..499 stop it (404 gives false, 500 gives true).
        var shouldRetry = true
        senderResult?.responseCode?.let { responseCode ->
            if (responseCode in 400..499) {
                shouldRetry = false
            }
        }

        return shouldRetry
    }

    suspend fun handleFeedLoadError(
        sender: FeedProvider<*>,
        senderResult: ProviderResult?,
        currentErrorCount: Int,
        ex: Throwable,
        feedConfig: FeedConfig,
        feedHandler: FeedHandler<DataType>
    ): ProviderResult {
        // With maxLoadErrors = 3, attempts 0, 1 and 2 retry and attempt 3 stops, so four loads run
        // in total before giving up.
        return if (!shouldRetry(senderResult) || currentErrorCount >= feedConfig.maxLoadErrors) {

            val errorMessage = StringBuilder()

            // The cap is checked first, so when both conditions hold the message reports the
            // exceeded cap.
            if (currentErrorCount >= feedConfig.maxLoadErrors) {
                errorMessage.append("Exceeded max load errors")
            } else if (!shouldRetry(senderResult)) {
                errorMessage.append("Will not attempt retry, sender is in error")
            }

            logInfo(sender.getFeedName(), errorMessage.toString())

            // Prefers the provider's own failed result so its response code reaches the handler
            // result; otherwise builds a failed result carrying the exception.
            senderResult ?: ProviderResult(
                successful = false,
                exception = ex
            )
        } else {
            logInfo(sender.getFeedName(), "Retrying...")

            // Fixed 300 ms pause with no backoff; each retry nests one call deeper through
            // startProviderNetworkAttempt.
            delay(300)

            startProviderNetworkAttempt(
                currentErrorCount + 1,
                sender,
                senderResult,
                feedConfig,
                feedHandler
            )
        }
    }

    //endregion

    //region Parse

    fun parseFeed(
        feedName: String,
        senderResult: ProviderResult,
        feedHandler: FeedHandler<DataType>,
        feedHandlerResult: HandlerResult<DataType>
    ): HandlerResult<DataType> {
        // Without a stream the handler is never called and the result is marked unsuccessful;
        // parse exceptions are recorded on the result and not rethrown.
        senderResult.stream?.let {
            try {
                feedHandler.onParseData(senderResult, feedHandlerResult)

                feedHandlerResult.successful = true
            } catch (ex: Exception) {
                it.logError(ex, feedName, "Error parsing the feed")

                feedHandlerResult.exception = ex
                feedHandlerResult.successful = false
            }
        } ?: run {
            feedHandlerResult.successful = false
        }

        return feedHandlerResult
    }

    //endregion

    //region Start

    fun startFeedAsync(
        parentScope: CoroutineScope,
        feedHandlerResultChannel: SendChannel<HandlerResult<DataType>>,
        sender: FeedProvider<*>,
        feedHandler: FeedHandler<DataType>,
        feedConfig: FeedConfig,
        feedHandlerResult: HandlerResult<DataType>,
        senderRequestBlock: (() -> Unit)
    ): Deferred<Unit> = parentScope.asyncTask {
        // Skips all work if the receiver has closed the channel or the coroutine was cancelled;
        // rechecked below because fetching and parsing can suspend for a long time.
        if (!feedHandlerResultChannel.isClosedForSend && isActive) {
            // Apply headers, if we have any
            feedConfig.bundledResourceDescriptor?.let {
                applyCacheHeaders(
                    it,
                    feedHandler,
                    sender.config.getCacheKey(),
                    sender.config.getMaxAgeSeconds()
                )
            }

            this@FeedHelper.logVerbose(sender.getFeedName(), "startFeedAsync")

            this@FeedHelper.logInfo(sender.getFeedName(), "Feed loading strategy :- ${feedConfig.loadingStrategy}")

            // Reset the feed handler result
            feedHandlerResult.reset()

            // Notify the caller that a request is starting
            senderRequestBlock()

            // Fetch data
            result = startProviderByStrategy(
                parentScope, sender, feedConfig, feedHandlerResultChannel, feedHandler, feedHandlerResult
            ).also {
                // Metadata is copied before parsing, so the receiver sees the response code and
                // headers even when parsing fails.
                feedHandlerResult.responseCode = it.responseCode
                feedHandlerResult.httpServerOffset = it.httpServerOffset
                feedHandlerResult.httpServerTime = it.httpServerTime
                feedHandlerResult.responseHeaders = it.responseHeaders
            }

            parseFeed(sender.getFeedName(), result, feedHandler, feedHandlerResult)

            if (!feedHandlerResultChannel.isClosedForSend && isActive) {
                feedHandlerResultChannel.send(feedHandlerResult)

                // -1 turns polling off; any other value, including 0, waits that long and then
                // starts a fresh run in the parent scope, letting this one finish.
                if (feedConfig.updateIntervalMs != -1L) {
                    delay(feedConfig.updateIntervalMs)

                    // The same HandlerResult object is reset and refilled by the next run, so a
                    // receiver holding the previously sent object sees it change.
                    job = startFeedAsync(
                        parentScope,
                        feedHandlerResultChannel,
                        sender,
                        feedHandler,
                        feedConfig,
                        feedHandlerResult,
                        senderRequestBlock
                    )
                }
            }
        }
    }

    suspend fun startProviderByStrategy(
        parentScope: CoroutineScope,
        feedProvider: FeedProvider<*>,
        feedConfig: FeedConfig,
        feedHandlerResultChannel: SendChannel<HandlerResult<DataType>>,
        feedHandler: FeedHandler<DataType>,
        feedHandlerResult: HandlerResult<DataType>
    ): ProviderResult = when (feedConfig.loadingStrategy) {
        LoadingStrategy.NETWORK_FALLBACK_TO_DISK -> startProviderNetworkFallbackToDisk(
            feedProvider, feedConfig, feedHandler
        )
        // This strategy can send twice: the disk result through startFeedAsync and later the
        // network result from a background job.
        LoadingStrategy.DISK_THEN_NETWORK -> startProviderDiskThenNetwork(
            parentScope, feedProvider, feedConfig, feedHandlerResultChannel, feedHandler, feedHandlerResult
        )
        LoadingStrategy.NETWORK_ONLY -> startProviderNetworkOnly(feedProvider, feedConfig, feedHandler)
        LoadingStrategy.DISK_ONLY -> startProviderDiskOnly(feedProvider)
    }


    /**
     * Success depends only on whether openStream returns a non-null stream.
     */
    fun startProviderDiskOnly(sender: FeedProvider<*>) = ProviderResult(successful = false).also {
        it.stream = sender.openStream()
        it.successful = it.stream != null
    }

    suspend fun startProviderDiskThenNetwork(
        parentScope: CoroutineScope,
        sender: FeedProvider<*>,
        feedConfig: FeedConfig,
        feedHandlerResultChannel: SendChannel<HandlerResult<DataType>>,
        feedHandler: FeedHandler<DataType>,
        feedHandlerResult: HandlerResult<DataType>
    ): ProviderResult = ProviderResult(successful = false).let {
        // Get offline data
        it.stream = sender.openStream()
        it.successful = it.stream != null

        // Check the success of the disk load, only return the stream if it succeeded
        if (it.successful == true) {
            // Load from the network in the background and send the parsed result
            parentScope.launchJob {
                // Runs in the parent scope, parses into the same HandlerResult used for the disk
                // parse, and sends it even when the network load failed; it checks only that the
                // channel is open.
                result = startProviderNetworkAttempt(
                    0,
                    sender,
                    null,
                    feedConfig,
                    feedHandler
                )

                parseFeed(sender.getFeedName(), result, feedHandler, feedHandlerResult)

                if (!feedHandlerResultChannel.isClosedForSend) {
                    feedHandlerResultChannel.send(feedHandlerResult)
                }
            }
            // Returns the disk result at once without waiting for the network job.
            it
        } else {
            // Disk load failed, so its result becomes the fallback that handleFeedLoadError
            // returns if every network load throws.
            startProviderNetworkAttempt(0, sender, it, feedConfig, feedHandler)
        }
    }

    suspend fun startProviderNetworkAttempt(
        currentAttemptCount: Int,
        sender: FeedProvider<*>,
        senderResult: ProviderResult?,
        feedConfig: FeedConfig,
        feedHandler: FeedHandler<DataType>
    ): ProviderResult = try {
        sender.load(feedHandler).let {
            // A null success flag counts as failure just like false, and the failed result is
            // passed on so its response code decides whether to retry.
            when (it.successful) {
                null, false -> {
                    val ex = Exception("Error loading feed")
                    logDebug(ex.message ?: "")

                    handleFeedLoadError(
                        sender,
                        it,
                        currentAttemptCount,
                        ex,
                        feedConfig,
                        feedHandler
                    )
                }

                else -> it
            }
        }
    } catch (ex: Exception) {
        // No provider result exists when load throws, so the caller's fallback is used; when that
        // is null there is no response code and retry stays allowed.
        logError(ex, "Error loading feed")

        handleFeedLoadError(
            sender,
            senderResult,
            currentAttemptCount,
            ex,
            feedConfig,
            feedHandler
        )
    }

    suspend fun startProviderNetworkFallbackToDisk(
        sender: FeedProvider<*>,
        feedConfig: FeedConfig,
        feedHandler: FeedHandler<DataType>
    ): ProviderResult = startProviderNetworkAttempt(
        0,
        sender,
        null,
        feedConfig,
        feedHandler
    ).also {
        // After all network attempts fail, the disk stream is attached to the failed result;
        // parseFeed checks only the stream, so the handler result can still end up successful.
        if (it.successful == null || it.successful == false) {
            it.stream = sender.openStream()
        }
    }

    suspend fun startProviderNetworkOnly(
        sender: FeedProvider<*>,
        feedConfig: FeedConfig,
        feedHandler: FeedHandler<DataType>
    ) = startProviderNetworkAttempt(
        0,
        sender,
        null,
        feedConfig,
        feedHandler
    )

    //endregion

    fun cancel() {
        // Cancels only the most recently scheduled repeat run; before any repeat, job is null and
        // this does nothing.
        job?.cancel()
    }
}
