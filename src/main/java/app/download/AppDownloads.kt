/*
 * Keeps a weak reference to the context and sets up the download provider's shared system download
 * service.
 */
package app.download

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object AppDownloads {
	lateinit var contextRef: WeakReference<Context>

	fun initialize(context: Context) {
		LogUtils.logVerbose(
			this,
			"init"
		)
		contextRef = WeakReference(context)
		DownloadProvider.initialize(context)
	}
}
