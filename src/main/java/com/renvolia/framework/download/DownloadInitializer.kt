package com.renvolia.framework.download

import android.content.Context
import androidx.startup.Initializer
import app.download3.DownloadManager2

/**
 * Open so it can be subclassed. App Startup runs it at launch to init DownloadManager2 with the
 * application context.
 */
open class DownloadInitializer : Initializer<DownloadManager2> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create( context: Context): DownloadManager2 =
        DownloadManager2.apply { init(context.applicationContext) }

}
