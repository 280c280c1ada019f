package com.renvolia.templateapp.viewmodel.view.playbar

import download.DownloadRequest
import app.download3.DownloadManager2

/**
 * Starts playback of the held request through the download manager each time it is invoked.
 */
class PlayAction(private val request: DownloadRequest) : () -> Unit {
    override fun invoke() {
        DownloadManager2.play(request)
    }
}
