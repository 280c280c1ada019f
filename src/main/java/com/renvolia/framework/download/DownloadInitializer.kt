package com.renvolia.framework.download

import android.content.Context
import androidx.startup.Initializer
import app.download.DownloadProvider
import app.download3.DownloadConfig
import app.download3.DownloadManager2
import app.image.PlayerFactory
import app.lifecycle2.AppLifecycleManager

/**
 * Open so it can be subclassed. App Startup runs it at launch to init DownloadManager2 with the
 * application context and its settings (after init, which the stored downloads are read with).
 */
open class DownloadInitializer : Initializer<DownloadManager2> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create( context: Context): DownloadManager2 =
        DownloadManager2.apply {
            init(context.applicationContext)
            // Episodes are fetched by the system download manager into the app's own storage.
            setConfig(DownloadConfig(lifecycleManager = AppLifecycleManager,
                downloadProvider = DownloadProvider(app.download.DownloadConfig()), imageRequestFactory = PlayerFactory()))
        }

}
