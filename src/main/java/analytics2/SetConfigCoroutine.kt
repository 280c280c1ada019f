package analytics2

import app.log.logDebug
import app.log.logError
import app.log.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Loads the analytics mapping feed, applies the global parameters and sends the events queued meanwhile.
 */
internal class SetConfigCoroutine(private val config: AnalyticsConfig) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs once per feed result; when no mapping feed is set, or it returns no channel, nothing is
     * loaded and queued events stay queued.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Analytics2.mappingFeed?.startFeedAsync(coroutineScope)?.consumeEach {
            // Queueing stops on every result, success or failure, so later events are no longer
            // held back.
            Analytics2.queueing = false

            if (it.successful != true) {
                val exception = it.exception
                if (exception != null) {
                    Analytics2.logError(exception, "Problem loading mapping file")
                } else {
                    Analytics2.logDebug("Problem loading mapping file")
                }
            } else {
                Analytics2.logInfo("Mapping file loaded successfully")

                Analytics2.mapping = it.data

                Analytics2.mapping?.let {
                    Analytics2.applyGlobalParameters(it, config.additionalGlobalParameters)
                }

                // Drains until empty, so events queued while draining are also sent here.
                while (Analytics2.pendingEvents.peek() != null) {
                    Analytics2.pendingEvents.poll()?.let {
                        Analytics2.send(it)
                    }
                }
            }

            // On failure the queued events are dropped, not kept for a later retry.
            Analytics2.pendingEvents.clear()
        }
    }
}
