/*
 * Adds download state for one piece of content to the player view model. init connects it to a
 * DownloadManager3, seeds the download LiveData from the manager, builds the DownloadRequest and
 * registers for download events. Playback is bound only when the content is a MediaService.
 * Download events keep progress and state current, refreshDownloadState turns one user action into
 * remove, cancel or start, and onCleared unregisters.
 */
package app.media

import androidx.lifecycle.MutableLiveData
import download.ContentId
import download.DownloadEvent
import download.DownloadEventListener
import download.DownloadManager3
import download.DownloadRequest
import permissions.request.PermissionTexts
import playback3.MediaService
import playback3.PlayerController

open class PlayerDownloadViewModel : PlayerViewModel(), DownloadEventListener {

    /**
     * This is set in init before service, so the null check on service in refreshDownloadState
     * keeps it from being read uninitialized.
     */
    private lateinit var downloadRequest: DownloadRequest
    private var downloadManager: DownloadManager3? = null
    private var service: ContentId? = null
    /**
     * Only the attached view can start a download; without setView the start branch of
     * refreshDownloadState does nothing.
     */
    private var view: DownloadView? = null

    val downloadProgress = MutableLiveData<Float>()
    val isDownloadable = MutableLiveData<Boolean>()
    private val isDownloading = MutableLiveData<Boolean>()
    
    fun init(downloadNotificationTextPrefix: String = "",
             downloadPermissionRationalText: PermissionTexts = PermissionTexts("", "", ""),
             service: ContentId,
             list: List<MediaService>? = null,
             player: PlayerController,
             downloadManager: DownloadManager3) {
        
        this.downloadManager = downloadManager
        isDownloadable.value = downloadManager.isDownloaded(service)
        downloadProgress.value = downloadManager.getDownloadProgress(service)
        isDownloading.value = downloadManager.isDownloading(service)

        // The title is the prefix, a space, then the content's download title, so "Downloading"
        // and "Episode 1" give "Downloading Episode 1". The default empty prefix leaves a leading
        // space.
        downloadRequest = DownloadRequest(downloadNotificationTextPrefix + " " + service.downloadTitle,
            downloadPermissionRationalText,
            service)

        this.service = service
        downloadManager.addListener(this)

        // Content other than a MediaService skips the player setup, so no player listener is
        // registered for it.
        when(service){
            is MediaService -> super.init(service, list, player, liveTimeStringFormatter, odTimeStringFormatter)
        }
        
    }

    override fun onCleared() {
        super.onCleared()
        downloadManager?.removeListener(this)
    }

    override fun onDownloadEvent(evt: DownloadEvent) {
        service?.let { service ->
            if(evt.download.content == service) {
                downloadProgress.value = evt.download.progress
                isDownloading.value = downloadManager?.isDownloading(service)
            }
            if(evt.type == DownloadEvent.DownloadEventType.META_DATA_UPDATED) {
                // Metadata events are matched by download id rather than by content, so they are
                // checked even when the event's content differs.
                if (downloadManager?.getDownloadId(service) == evt.metadata?.getId()) {
                    isDownloadable.value = downloadManager?.isDownloaded(service)
                }
            }
        }
    }
    
    /**
     * Refresh the download state.  If the content is downloaded then it will be removed, if it is
     * downloading then it will be cancelled and if it is not downloading then it will be started.
     */
    fun refreshDownloadState() {
        downloadManager?.let { downloadManager ->
            service?.let { service ->
                when(downloadManager.isDownloaded(service)) {
                    true -> {
                        // Removal uses the request built in init, while the cancel below uses the
                        // request that the manager holds for this service.
                        downloadManager.removeDownload(downloadRequest)
                    }
                    else -> {
                        when {
                            downloadManager.isDownloading(service) -> {
                                downloadManager.getDownloadRequest(service)?.let { request ->
                                    downloadManager.cancelDownload(request)
                                }
                            }
                            else -> {
                                view?.startDownload(downloadRequest)
                                // This is read again right after the handoff, so the LiveData
                                // shows the state the manager reports at that point.
                                isDownloading.value = downloadManager.isDownloading(service)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setView(view: DownloadView) {
        this.view = view
    }

    override fun isCurrentService(service: MediaService?): Boolean {
        // A service also counts as current when the manager reports it as the same content as the
        // one the player is playing.
        return super.isCurrentService(service) || downloadManager?.isSameContent(service, player?.currentService) == true
    }

    interface DownloadView {
        fun startDownload(downloadRequest: DownloadRequest)
    }
}
