package com.renvolia.templateapp.viewmodel.view.playbar

import download.DownloadRequest
import app.download3.DownloadManager2

/**
 * Deletes the held request's download through the download manager each time it is invoked (the
 * play bar's delete-download option).
 */
class PlayAction(private val request: DownloadRequest) : () -> Unit {
    override fun invoke() {
        DownloadManager2.deleteDownload(request)
    }
}
