package com.renvolia.templateapp.viewmodel.view.playbar

import download.DownloadRequest
import app.download3.DownloadManager2

/**
 * Pauses the held request through the download manager each time it is invoked.
 */
class PauseAction(private val request: DownloadRequest) : () -> Unit {
    override fun invoke() {
        DownloadManager2.pause(request)
    }
}
