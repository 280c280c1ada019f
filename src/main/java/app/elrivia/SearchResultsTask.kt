/*
 * Rebuilds the metadata from a set of search results and shares it as the cache. It then publishes
 * the results as the search queue, resets the browse position and starts a loader for the results
 * on the main thread.
 */
package app.elrivia

import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import playback3.MediaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import automedia.AutoMediaManager
import automedia.QueueHelper

// Publishes the search results as the search list, then hands them to the results loader
internal class SearchResultsTask(
    private val results: List<MediaService>,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This must run before the next line, which reads cachedMetadata to build the queue.
        AndroidAutoRepo.cachedMetadata = AndroidAutoRepo.buildItemMetadata(results)
        val items = QueueHelper.toQueueItems(AndroidAutoRepo.cachedMetadata.values)
        val queueItems = items.toMutableList()

        AutoMediaManager.metadataCache = AndroidAutoRepo.cachedMetadata

        service.publishQueue(queueItems, "MEDIA_ID_SEARCH")

        // The browse position returns to the first entry of the new search list.
        AutoMediaManager.browseMode = 0

        // The loader is launched and not awaited, so invoke returns while it is still running.
        CoroutineScope(Dispatchers.Main).launch(block = SearchResultsLoader(results))
    }
}
