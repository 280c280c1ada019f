/*
 * Options for the download provider; notifications stay off unless requested.
 */
package app.download

import download.DownloadConfigBase

class DownloadConfig(
    val showNotification: Boolean = false
): DownloadConfigBase() {
    companion object {
        private var DEFAULT = DownloadConfig()
    }
}
