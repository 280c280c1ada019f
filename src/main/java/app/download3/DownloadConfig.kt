/*
 * Bundles the settings a download manager reads: storage location, run mode, optional lifecycle,
 * provider, image and URL hooks, and a foreground-notification flag.
 */
package app.download3

import download.DownloadCallbacks
import download.DownloadOptions
import download.DownloadOptions.DownloadMode
import download.DownloadOptions.StorageLocation
import download.UrlTransformer
import app.imageloader.ImageRequestFactory
import app.lifecycle4.ActivityHost

class DownloadConfig(
	val storageType: StorageLocation = StorageLocation.PRIVATE,
	val execution: DownloadMode = DownloadMode.PARALLEL,
	val lifecycleManager: ActivityHost?,
	val downloadProvider: DownloadCallbacks?,
	val imageRequestFactory: ImageRequestFactory?,
	val showNotificationInForeground: Boolean = false,
	val downloadURLTransformer: UrlTransformer? = null,
) : DownloadOptions() {

	companion object {
		/**
		 * Private storage, parallel mode and no lifecycle host, provider or image factory; the
		 * last two fields keep their declared defaults.
		 */
		val default: DownloadConfig = DownloadConfig(
			StorageLocation.PRIVATE,
			DownloadMode.PARALLEL,
			null,
			null,
			null
		)
	}
}
