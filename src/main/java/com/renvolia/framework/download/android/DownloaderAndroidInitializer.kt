/*
 * Lets App Startup initialize the AppDownloads singleton with the application context and return
 * that same object; no other initializer must run first.
 */
package com.renvolia.framework.download.android

import android.content.Context
import androidx.startup.Initializer
import app.download.AppDownloads

internal class DownloaderAndroidInitializer : Initializer<AppDownloads> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): AppDownloads =
        AppDownloads.apply { initialize(context.applicationContext) }

}
