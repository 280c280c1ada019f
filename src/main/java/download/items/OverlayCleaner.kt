/*
 * Turns the download manager's metadata map into a LiveData list of playable ODItems and shows a
 * toast once all download requests are processed. startObserving registers for events and rebuilds
 * the list on every metadata change. loadDownloads instead drops that observer and builds the list
 * once from the current status map. clear unregisters from both and swaps in a new LiveData, so
 * consumers must read downloads again after it.
 */
package download.items

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.datetime.DateParser
import app.download3.DownloadManager2
import app.generated.AppBootstrap
import app.player2.Service2
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import download.DownloadEvent
import download.DownloadEventListener
import app.download2.DownloadMetadata

internal object OverlayCleaner : DownloadEventListener {

    /**
     * Replaced by clear(), so an observer attached to the old instance gets no further lists.
     */
    var downloads = MutableLiveData<List<ODItem>>()
        private set

    private val metadataObserver = Observer<Map<String, DownloadMetadata?>> { metadataMap -> buildDownloadItems(metadataMap) }

    private fun buildDownloadItems(metadataMap: Map<String, DownloadMetadata?>) {

        // Entries with null metadata are dropped, so they produce no item and the list can be
        // shorter than the map.
        val values: List<DownloadMetadata> = metadataMap.values.filterNotNull()

        val downloadItems = values.map {

            val downloadItem = DownloadItem(it.downloadFileUrl, Startup.downloadsFeature)
            val offlineSource = Service2.OfflineSource()
            downloadItem.addSource(offlineSource)

            val fileUri = it.thumbnailUri?.let { thumbnailUrl -> Uri.parse(thumbnailUrl) }

            downloadItem.theTitle = it.title
            downloadItem.theDescription = it.description
            downloadItem.theImageUrl = (it.extras?.get("image_url") as String?)
            downloadItem.downloadThumbnailUri = fileUri
            downloadItem.theDuration = (it.extras?.get("duration") as Long?)
            downloadItem.guid = (it.extras?.get("guid") as String?)
            downloadItem.publishDate = (it.extras?.get("pub_date") as String?)
            // Falls back to 0 when there is no pub_date extra or DateParser cannot parse it.
            downloadItem.publishDateMs = (downloadItem.publishDate?.let { DateParser.parse(it)?.time } ?: 0L)

            val mimeType = (it.extras?.get("mimeType") as String?)
            // The local file stream is set only when uriForContent exists; the hq and lq streams
            // below are added independently, all sharing the same mimeType.
            it.uriForContent?.let { fileUrl ->
                val fileStream = Service2.OfflineSource.FileStream()
                fileStream.fileUri = Uri.parse(fileUrl)
                fileStream.theMimeType = mimeType
                offlineSource.setOfflineStream(fileStream)
            }

            (it.extras?.get("hq_stream_url") as String?)?.let { hqUrl ->
                offlineSource.hqStream = StationManager.createStream(hqUrl, mimeType, true)
            }

            (it.extras?.get("lq_stream_url") as String?)?.let { lqUrl ->
                offlineSource.lqStream = StationManager.createStream(lqUrl, mimeType, true)
            }

            return@map downloadItem

        }

        // setValue must run on the main thread, so loadDownloads callers must be on it too.
        downloads.setValue(downloadItems)

    }

    override fun onDownloadEvent(evt: DownloadEvent) {

        if (evt.type == DownloadEvent.DownloadEventType.ALL_REQUESTS_PROCESSED) {
            // The toast is skipped when no app context is available.
            AppBootstrap.state?.context
                    ?.let {
                        Toast.makeText(it, LanguagesFeedRepo.strings.all_downloads_complete, Toast.LENGTH_SHORT).show()
                    }
        }

    }

    fun startObserving() {

        DownloadManager2.let {
            it.addListener(this)
            it.observeDownloads(metadataObserver)
        }

    }

    fun loadDownloads() {

        DownloadManager2.let {
            it.addListener(this)
            // Removing the observer makes the list a one-off snapshot; a null status map leaves
            // the previous list untouched.
            it.unobserveDownloads(metadataObserver)

            val metadataMap = it.getDownloadStatusMap()

            metadataMap?.let { metadata -> buildDownloadItems(metadata) }

        }

    }

    /**
     * Teardown: stops listening to the download manager and drops the built list, so the next
     * downloads page starts from a fresh one.
     */
    fun clear() {

        DownloadManager2.let {
            it.removeListener(this)
            it.unobserveDownloads(metadataObserver)
        }
        downloads = MutableLiveData()

    }

}
