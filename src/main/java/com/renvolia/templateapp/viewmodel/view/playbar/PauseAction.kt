package com.renvolia.templateapp.viewmodel.view.playbar

import download.DownloadRequest
import app.download3.DownloadManager2

/**
 * Cancels the held request's running download through the download manager each time it is
 * invoked (the play bar's cancel-download option).
 */
class PauseAction(private val request: DownloadRequest) : () -> Unit {
    override fun invoke() {
        DownloadManager2.cancel(request)
    }
}
